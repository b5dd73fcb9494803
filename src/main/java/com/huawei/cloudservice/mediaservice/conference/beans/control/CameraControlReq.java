package com.huawei.cloudservice.mediaservice.conference.beans.control;

import unnamed.ToStringHelper;

/**
 * 摄像头控制请求
 *
 */
public class CameraControlReq extends BaseReq {
    /**
     * Extends BaseReq, so reqTime is set when the request is constructed.
     */
    public String conferenceId = null;

    public String inConferenceId = null;

    public String eventData = null;

    /**
     * open and allowed are Boolean, so null means the value was not given. Each has a chaining
     * method and a plain setter that write the same field.
     */
    public Boolean open = null;

    public String targetUserId = null;

    public Boolean allowed = null;

    /**
     * set allowed
     *
     * @param allowed allowed
     * @return CameraControlReq
     */
    public CameraControlReq allowed(Boolean allowed) {
        // Returns this so calls chain, e.g. new
        // CameraControlReq().conferenceId(id).targetUserId(user).open(true).
        this.allowed = allowed;
        return this;
    }

    /**
     * set conferenceId
     *
     * @param conferenceId conferenceId
     * @return CameraControlReq
     */
    public CameraControlReq conferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
        return this;
    }

    /**
     * set eventData
     *
     * @param eventData eventData
     * @return CameraControlReq
     */
    public CameraControlReq eventData(String eventData) {
        this.eventData = eventData;
        return this;
    }

    /**
     * Getter for conferenceId.
     *
     * @return String
     */
    public String getConferenceId() {
        return this.conferenceId;
    }

    /**
     * Getter for eventData.
     *
     * @return String
     */
    public String getEventData() {
        return this.eventData;
    }

    /**
     * Getter for inConferenceId.
     *
     * @return String
     */
    public String getInConferenceId() {
        return this.inConferenceId;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    /**
     * set inConferenceId
     *
     * @param inConferenceId inConferenceId
     * @return CameraControlReq
     */
    public CameraControlReq inConferenceId(String inConferenceId) {
        this.inConferenceId = inConferenceId;
        return this;
    }

    /**
     * Is allowed
     *
     * @return Boolean Boolean
     */
    public Boolean isAllowed() {
        // May return null. Assigning the result straight to a boolean throws NullPointerException
        // when allowed was never set.
        return this.allowed;
    }

    /**
     * check open
     *
     * @return Boolean
     */
    public Boolean isOpen() {
        // May return null. Unboxing into a boolean throws NullPointerException when open was never
        // set.
        return this.open;
    }

    /**
     * set open
     *
     * @param open open
     * @return CameraControlReq
     */
    public CameraControlReq open(Boolean open) {
        this.open = open;
        return this;
    }

    /**
     * Setter for allowed.
     *
     * @param allowed allowed
     */
    public void setAllowed(Boolean allowed) {
        this.allowed = allowed;
    }

    /**
     * Setter for conferenceId.
     *
     * @param conferenceId conferenceId
     */
    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    /**
     * Setter for eventData.
     *
     * @param eventData eventData
     */
    public void setEventData(String eventData) {
        this.eventData = eventData;
    }

    /**
     * Setter for inConferenceId.
     *
     * @param inConferenceId inConferenceId
     */
    public void setInConferenceId(String inConferenceId) {
        this.inConferenceId = inConferenceId;
    }

    /**
     * Setter for open.
     *
     * @param open open
     */
    public void setOpen(Boolean open) {
        this.open = open;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    /**
     * set targetUserId
     *
     * @param targetUserId targetUserId
     * @return CameraControlReq
     */
    public CameraControlReq targetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
        return this;
    }

    /**
     * toString
     *
     * @return String
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // Writes one line per field, all six fields, each ending with the platform line separator.
        stringBuilder.append("class CameraControlReq {" + System.getProperty("line.separator"));
        stringBuilder.append("    conferenceId: " + ToStringHelper.toIndentedString(conferenceId) + System.getProperty(
            "line.separator"));
        stringBuilder.append(
            "    inConferenceId: " + ToStringHelper.toIndentedString(inConferenceId) + System.getProperty(
                "line.separator"));
        stringBuilder.append(
            "    eventData: " + ToStringHelper.toIndentedString(eventData) + System.getProperty("line.separator"));
        stringBuilder.append(
            "    open: " + ToStringHelper.toIndentedString(open) + System.getProperty("line.separator"));
        stringBuilder.append("    targetUserId: " + ToStringHelper.toIndentedString(targetUserId) + System.getProperty(
            "line.separator"));
        stringBuilder.append(
            "    allowed: " + ToStringHelper.toIndentedString(allowed) + System.getProperty("line.separator"));
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
