/*
 * Holds a hand-raise structure with a conference id, an in-conference id, event data and a target
 * user id. All four are public, start as null, and have plain getters and setters. toString lists
 * every one of them as a labelled line.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.control;

import unnamed.ToStringHelper;

/**
 * 举手结构
 */
public class UserHandsReq {
    /**
     * This class extends nothing. It declares its own conferenceId, inConferenceId and eventData
     * rather than taking them from BaseConfControlReq, so code that expects that base type cannot
     * accept it.
     */
    public String conferenceId = null;
    public String inConferenceId = null;
    public String eventData = null;
    /**
     * As with the other three fields, a new instance holds null here until a setter or direct
     * assignment fills it.
     */
    public String targetUserId = null;

    public String getConferenceId() {
        return conferenceId;
    }

    public String getEventData() {
        return eventData;
    }

    public String getInConferenceId() {
        return inConferenceId;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public void setEventData(String eventData) {
        this.eventData = eventData;
    }

    public void setInConferenceId(String inConferenceId) {
        this.inConferenceId = inConferenceId;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    @Override
    public String toString()  {
        StringBuilder sb = new StringBuilder();
        sb.append("class UserHandsReq {").append(System.getProperty("line.separator"));
        // Each of the four fields is cast to Object and passed to ToStringHelper.toIndentedString,
        // so a null field reaches that helper as null.
        sb.append("    conferenceId: ").append(ToStringHelper.toIndentedString((Object) conferenceId)).append(System.getProperty("line.separator"))
                .append("    inConferenceId: ").append(ToStringHelper.toIndentedString((Object) inConferenceId)).append(System.getProperty("line.separator"))
                .append("    eventData: ").append(ToStringHelper.toIndentedString((Object) eventData)).append(System.getProperty("line.separator"))
                .append("    targetUserId: ").append(ToStringHelper.toIndentedString((Object) targetUserId)).append(System.getProperty("line.separator"));
        sb.append("}");
        return sb.toString();
    }

}
