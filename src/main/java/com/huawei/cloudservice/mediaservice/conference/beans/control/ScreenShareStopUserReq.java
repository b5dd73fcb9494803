/*
 * Holds a request to stop one participant's screen share. It adds only a target user id, which
 * defaults to "", to the inherited conference control fields, and toString renders the request as
 * a labelled block.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.control;

import unnamed.ToStringHelper;

/**
 * 参会人停止共享请求
 */
public class ScreenShareStopUserReq extends BaseConfControlReq {

    /**
     * 取消共享用户ID
     */
    public String targetUserId = "";

    public String getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }


    @Override
    public String toString()  {
        StringBuilder sb = new StringBuilder();
        sb.append("class ScreenShareStopUserReq {").append(System.getProperty("line.separator"));
        // The output has a masked userId line and the three inherited fields; targetUserId is not
        // printed. Lines end with the platform line separator.
        sb.append("    userId: *").append(System.getProperty("line.separator"))
                .append("    conferenceId: ").append(ToStringHelper.toIndentedString((Object) getConferenceId())).append(System.getProperty("line.separator"))
                .append("    inConferenceId: ").append(ToStringHelper.toIndentedString((Object) getInConferenceId())).append(System.getProperty("line.separator"))
                .append("    eventData: ").append(ToStringHelper.toIndentedString((Object) getEventData())).append(System.getProperty("line.separator"));
        sb.append("}");
        return sb.toString();
    }
}
