/*
 * Holds a request to invite a participant to share their screen. It adds a target user id, preset
 * to an empty string, and a share type, preset to "1", to the BaseConfControlReq fields. toString
 * hides the target id.
 */
package com.huawei.cloudservice.uconference.beans.control;

import unnamed.ToStringHelper;

/**
 * 邀请屏幕共享请求。此类用于解析http请求的json字节数据。
 */
public class ScreenShareInviteReq extends BaseConfControlReq {

    /**
     * 目标与会者
     */
    public String targetUserId = "";

    /**
     * 共享类型，默认值是1。
     */
    public String shareType = "1";

    /**
     * 获取shareType。 [读取自身参数]
     * 
     * @return shareType 共享类型
     */
    public String getShareType() {
        return shareType;
    }

    /**
     * 设置shareType [设置自身参数]
     * 
     * @param shareType
     *            新的shareType值。
     */
    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    /**
     * 获取target UserId。 [读取自身参数]
     *
     * @return target userId 目标与会者
     */
    public String getTargetUserId() {
        // The preset is an empty string, not null, so a check for null alone will not tell that no
        // target was set.
        return targetUserId;
    }

    /**
     * 设置target userId [设置自身参数]
     *
     * @param userId
     *            新的target userId值。
     */
    public void setTargetUserId(String userId) {
        // The parameter is named userId, but it writes targetUserId; null replaces the
        // empty-string preset.
        this.targetUserId = userId;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ScreenShareInviteReq {").append(System.getProperty("line.separator"));
        // The label says userId and shows only "*", so targetUserId is never printed.
        sb.append("    userId: *").append(System.getProperty("line.separator"));
        sb.append("    conferenceId: ").append(ToStringHelper.toIndentedString((Object) getConferenceId())).append(System.getProperty("line.separator"));
        sb.append("    inConferenceId: ").append(ToStringHelper.toIndentedString((Object) getInConferenceId())).append(System.getProperty("line.separator"));
        sb.append("    eventData: ").append(ToStringHelper.toIndentedString((Object) getEventData())).append(System.getProperty("line.separator"));
        // shareType is printed as stored, so a null set earlier is passed to toIndentedString as
        // null.
        sb.append("    shareType: ").append(ToStringHelper.toIndentedString((Object) shareType)).append(System.getProperty("line.separator"));
        sb.append("}");
        return sb.toString();
    }

}
