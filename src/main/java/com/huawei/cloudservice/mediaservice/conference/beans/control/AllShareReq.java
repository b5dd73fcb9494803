package com.huawei.cloudservice.mediaservice.conference.beans.control;

import androidx.annotation.NonNull;

import unnamed.ToStringHelper;

/**
 * AllShareReq
 *
 */
public class AllShareReq extends BaseReq {
    /**
     * Extends BaseReq, so reqTime is stamped when the object is built, not when it is sent.
     */
    public String conferenceId = null;

    public String inConferenceId = null;

    public String eventData = null;

    /**
     * A primitive, so it is 0 until set and can never be absent.
     */
    public int allShare;

    /**
     * set conferenceId
     *
     * @param conferenceId conferenceId
     * @return AllShareReq
     */
    public AllShareReq conferenceId(String conferenceId) {
        // Returns this so calls can be chained, e.g. new
        // AllShareReq().conferenceId(a).inConferenceId(b). eventData and allShare have no chaining
        // form and use the plain setters.
        this.conferenceId = conferenceId;
        return this;
    }

    /**
     * Getter for allShare.
     *
     * @return int
     */
    public int getAllShare() {
        return this.allShare;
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

    /**
     * set inConferenceId
     *
     * @param inConferenceId inConferenceId
     * @return AllShareReq
     */
    public AllShareReq inConferenceId(String inConferenceId) {
        this.inConferenceId = inConferenceId;
        return this;
    }

    /**
     * Setter for allShare.
     *
     * @param allShare allShare
     */
    public void setAllShare(int allShare) {
        this.allShare = allShare;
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
     * toString
     *
     * @return String
     */
    @Override
    @NonNull
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // Each field goes on its own line after the platform line separator, so the output differs
        // between systems that use "\n" and those that use "\r\n".
        stringBuilder.append("class AllShareReq {" + System.getProperty("line.separator"));
        stringBuilder.append("    conferenceId: " + ToStringHelper.toIndentedString(conferenceId) + System.getProperty(
            "line.separator"));
        stringBuilder.append(
            "    inConferenceId: " + ToStringHelper.toIndentedString(inConferenceId) + System.getProperty(
                "line.separator"));
        stringBuilder.append(
            "    eventData: " + ToStringHelper.toIndentedString(eventData) + System.getProperty("line.separator"));
        stringBuilder.append(
            "    allShare: " + ToStringHelper.toIndentedString(Integer.valueOf(allShare))
                + System.getProperty("line.separator"));
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
