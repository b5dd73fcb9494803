/*
 * Holds a request to stop a screen share. It adds a target user id and a share type, defaulting to
 * "" and "1", to the inherited conference control fields. toString produces a labelled multi-line
 * block.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.control;

import unnamed.ToStringHelper;

/**
 * 停止共享请求
 */
public class ScreenShareStopReq extends BaseConfControlReq {

    /**
     * 取消共享用户ID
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
        sb.append("class ScreenShareStopReq {").append(System.getProperty("line.separator"));
        // The userId line is a fixed asterisk. Only the three inherited fields are printed after
        // it, so shareType and targetUserId do not appear in this text.
        sb.append("    userId: *").append(System.getProperty("line.separator"))
                .append("    conferenceId: ").append(ToStringHelper.toIndentedString((Object) getConferenceId())).append(System.getProperty("line.separator"))
                .append("    inConferenceId: ").append(ToStringHelper.toIndentedString((Object) getInConferenceId())).append(System.getProperty("line.separator"))
                .append("    eventData: ").append(ToStringHelper.toIndentedString((Object) getEventData())).append(System.getProperty("line.separator"));
        sb.append("}");
        return sb.toString();
    }
}
