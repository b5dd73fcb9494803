/*
 * Holds a request to agree to a screen-share application. It adds a target user id and a share
 * type to the BaseConfControlReq fields. The userId accessors read and write targetUserId, and
 * toString hides that id.
 */
package com.huawei.cloudservice.uconference.beans.control;

import unnamed.ToStringHelper;

/**
 * 同意屏幕共享申请请求。此类用于解析http请求的json字节数据。
 */
public class ScreenShareApplyAgreeReq extends BaseConfControlReq {

    /**
     * 目标与会者
     */
    public String targetUserId = "0";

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
        // Returns "1" unless a setter has replaced it.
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
     * 获取UserId。 [读取自身参数]
     *
     * @return userId 目标与会者
     */
    public String getUserId() {
        // Returns targetUserId; no getTargetUserId exists, so the accessors expose it under the
        // userId name. The value is "0" until set.
        return targetUserId;
    }

    /**
     * 设置userId [设置自身参数]
     *
     * @param userId
     *            新的userId值。
     */
    public void setUserId(String userId) {
        // Writes targetUserId, and null is stored as given.
        this.targetUserId = userId;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The header text reads ScreenShareApplyReq, so output from this class and from
        // ScreenShareApplyReq starts the same way.
        sb.append("class ScreenShareApplyReq {").append(System.getProperty("line.separator"));
        // A fixed "*" is printed instead of the target id, so the id never appears in this output.
        sb.append("    userId: *").append(System.getProperty("line.separator"));
        // These three values come from getters inherited from BaseConfControlReq.
        sb.append("    conferenceId: ").append(ToStringHelper.toIndentedString((Object) getConferenceId())).append(System.getProperty("line.separator"));
        sb.append("    inConferenceId: ").append(ToStringHelper.toIndentedString((Object) getInConferenceId())).append(System.getProperty("line.separator"));
        sb.append("    eventData: ").append(ToStringHelper.toIndentedString((Object) getEventData())).append(System.getProperty("line.separator"));
        sb.append("    shareType: ").append(ToStringHelper.toIndentedString((Object) shareType)).append(System.getProperty("line.separator"));
        sb.append("}");
        return sb.toString();
    }
    
}
