/*
 * Carries a request to stop one user's screen share, naming that user by a string target id, added
 * to the conference fields from BaseConfControlReq; toString gives a multi-line text form.
 */
package com.huawei.cloudservice.uconference.beans.control;

import unnamed.ToStringHelper;

public class ScreenShareStopUserReq extends BaseConfControlReq
{
    // 用户ID
    public String targetUserId = "";

    public String getTargetUserId()
    {
        return targetUserId;
    }

    /**
     * The field starts as an empty string. Nothing here checks the value, so null or an empty id
     * is stored as given.
     */
    public void setTargetUserId(String targetUserId)
    {
        this.targetUserId = targetUserId;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("class ScreenShareStopUserReq {").append(System.getProperty("line.separator"));
        // The userId label is followed by a fixed asterisk and targetUserId is not printed, so the
        // output names no user.
        sb.append("    userId: ").append("*").append(System.getProperty("line.separator"));
        sb.append("    conferenceId: ").append(ToStringHelper.toIndentedString(getConferenceId()))
                .append(System.getProperty("line.separator"));
        sb.append("    inConferenceId: ").append(ToStringHelper.toIndentedString(getInConferenceId()))
                .append(System.getProperty("line.separator"));
        sb.append("    eventData: ").append(ToStringHelper.toIndentedString(getEventData()))
                .append(System.getProperty("line.separator"));
        sb.append("}");
        return sb.toString();
    }
}
