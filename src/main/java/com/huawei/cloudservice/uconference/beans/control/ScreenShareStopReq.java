/*
 * Carries a request to stop a screen share, naming the target user by a string id and giving a
 * share type, added to the conference fields inherited from BaseConfControlReq. toString writes a
 * multi-line text form built from the inherited fields.
 */
package com.huawei.cloudservice.uconference.beans.control;

import unnamed.ToStringHelper;

public class ScreenShareStopReq extends BaseConfControlReq
{
    // 用户ID
    public String targetUserId = "";
    // 共享类型
    public String shareType = "1";

    public String getShareType()
    {
        return shareType;
    }

    public String getTargetUserId()
    {
        return targetUserId;
    }

    public void setShareType(String shareType)
    {
        this.shareType = shareType;
    }

    /**
     * The field starts as an empty string, not null, so a reader that never set it gets "" here.
     */
    public void setTargetUserId(String targetUserId)
    {
        this.targetUserId = targetUserId;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        // The text lists a userId label with a fixed asterisk and the three inherited fields;
        // neither targetUserId nor shareType appears in it.
        sb.append("class ScreenShareStopUserReq {").append(System.getProperty("line.separator"));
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
