/*
 * Holds a request to start screen sharing, made of the inherited conference control fields, a
 * share type that defaults to "1", and a numeric user id. toString writes these as a labelled
 * multi-line block with the user id hidden.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.control;

import unnamed.ToStringHelper;

public class ScreenShareReq extends BaseConfControlReq {
    /**
     * 共享类型
     */
    public String shareType = "1";
    /**
     * This is a primitive long, so it starts at 0, can never be null, and 0 is what a request
     * carries when no id was set.
     */
    public long userId = 0;

    public String getShareType() {
        return shareType;
    }

    public long getUserId() {
        return userId;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public String toString()  {
        StringBuilder sb = new StringBuilder();
        sb.append("class ScreenShareReq {").append(System.getProperty("line.separator"));
        // The userId label is followed by a literal asterisk, so the numeric userId field above
        // never shows up in this text.
        sb.append("    userId: *").append(System.getProperty("line.separator"))
                .append("    conferenceId: ").append(ToStringHelper.toIndentedString((Object) getConferenceId())).append(System.getProperty("line.separator"))
                .append("    inConferenceId: ").append(ToStringHelper.toIndentedString((Object) getInConferenceId())).append(System.getProperty("line.separator"))
                .append("    eventData: ").append(ToStringHelper.toIndentedString((Object) getEventData())).append(System.getProperty("line.separator"))
                .append("    shareType: ").append(ToStringHelper.toIndentedString((Object) shareType)).append(System.getProperty("line.separator"));
        sb.append("}");
        return sb.toString();
    }
}
