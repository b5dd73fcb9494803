/*
 * Plain request holding a conference id, an in-conference id and event data, all null until set,
 * with a multi-line toString. It does not extend BaseReq, so it carries no request timestamp.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.control;

import unnamed.ToStringHelper;

/**
 * BaseConfControlReq
 *
 */
public class BaseConfControlReq {
    public String conferenceId = null;

    public String inConferenceId = null;

    public String eventData = null;

    /**
     * Getter for conferenceId.
     *
     * @return  String
     */
    public String getConferenceId() {
        return this.conferenceId;
    }

    /**
     * Getter for eventData.
     *
     * @return  String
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
        return inConferenceId;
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

    public void setInConferenceId(String inConferenceId) {
        this.inConferenceId = inConferenceId;
    }

    /**
     * toString
     *
     * @return  String
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // The header names BaseConfControlReq literally, so a subclass that keeps this toString
        // still prints this name and only these three fields.
        stringBuilder.append("class BaseConfControlReq {" + System.getProperty("line.separator"));
        // Each field goes on its own line, ended by the platform line separator, with its value
        // formatted by ToStringHelper.toIndentedString.
        stringBuilder.append("    conferenceId: " + ToStringHelper.toIndentedString(conferenceId) + System.getProperty(
            "line.separator"));
        stringBuilder.append(
            "    inConferenceId: " + ToStringHelper.toIndentedString(inConferenceId) + System.getProperty(
                "line.separator"));
        stringBuilder.append("    eventData: " + ToStringHelper.toIndentedString(eventData) + System.getProperty(
            "line.separator"));
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
