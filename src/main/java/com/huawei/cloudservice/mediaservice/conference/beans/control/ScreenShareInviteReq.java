/*
 * Holds a request inviting a user to share their screen in a conference. It adds a target user id
 * and a share type to the conference control fields it inherits. toString turns the request into a
 * multi-line text block with the user id masked.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.control;

import unnamed.ToStringHelper;

/**
 * Both added fields are public and also have plain getters and setters, so they can be set either
 * way and nothing is checked.
 */
public class ScreenShareInviteReq extends BaseConfControlReq {

    /**
     * 参会人员ID
     */
    public String targetUserId = "";

    /**
     * 共享类型
     */
    public String shareType = "1";

    public String getShareType() {
        return shareType;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }


    @Override
    public String toString()  {
        StringBuilder sb = new StringBuilder();
        sb.append("class ScreenShareInviteReq {").append(System.getProperty("line.separator"));
        // The userId line is always a fixed asterisk and never a value. The chain writes the three
        // inherited fields and shareType, but not targetUserId. Each line ends with the platform's
        // line separator, so the text differs between Windows and Unix.
        sb.append("    userId: *").append(System.getProperty("line.separator"))
                .append("    conferenceId: ").append(ToStringHelper.toIndentedString((Object) getConferenceId())).append(System.getProperty("line.separator"))
                .append("    inConferenceId: ").append(ToStringHelper.toIndentedString((Object) getInConferenceId())).append(System.getProperty("line.separator"))
                .append("    eventData: ").append(ToStringHelper.toIndentedString((Object) getEventData())).append(System.getProperty("line.separator"))
                .append("    shareType: ").append(ToStringHelper.toIndentedString((Object) shareType)).append(System.getProperty("line.separator"));
        sb.append("}");
        return sb.toString();
    }
}
