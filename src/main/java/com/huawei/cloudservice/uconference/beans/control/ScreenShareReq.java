/*
 * Carries a request about a user's screen share in a conference: a numeric user id and a share
 * type, added to the conference fields inherited from BaseConfControlReq, plus a multi-line text
 * form that hides the user id.
 */
package com.huawei.cloudservice.uconference.beans.control;

import unnamed.ToStringHelper;

public class ScreenShareReq extends BaseConfControlReq
{
    // 用户ID
    public long userId = 0;
    
    // 共享类型
    public String shareType = "1";
    
    public String getShareType()
    {
        return shareType;
    }
    
    public long getUserId()
    {
        return userId;
    }
    
    public void setShareType(String shareType)
    {
        this.shareType = shareType;
    }
    
    public void setUserId(long userId)
    {
        this.userId = userId;
    }
    
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        // Each entry ends with the platform line separator read from the system property, so the
        // output differs between Windows and Unix hosts. The user id is always written as a single
        // asterisk, whatever its value.
        sb.append("class ScreenShareReq {").append(System.getProperty("line.separator"));
        sb.append("    userId: ").append("*").append(System.getProperty("line.separator"));
        sb.append("    conferenceId: ").append(ToStringHelper.toIndentedString(getConferenceId()))
            .append(System.getProperty("line.separator"));
        sb.append("    inConferenceId: ").append(ToStringHelper.toIndentedString(getInConferenceId()))
            .append(System.getProperty("line.separator"));
        sb.append("    eventData: ").append(ToStringHelper.toIndentedString(getEventData()))
            .append(System.getProperty("line.separator"));
        sb.append("    shareType: ").append(ToStringHelper.toIndentedString(shareType))
            .append(System.getProperty("line.separator"));
        sb.append("}");
        return sb.toString();
    }
}
