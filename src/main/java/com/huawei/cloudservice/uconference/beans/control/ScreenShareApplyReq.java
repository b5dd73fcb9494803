/*
 * Holds a request to apply for screen sharing. It adds a share type, preset to "1", and a numeric
 * sharer user id, preset to 0, to the BaseConfControlReq fields. toString prints every field
 * except userId, which it shows as "*".
 */
package com.huawei.cloudservice.uconference.beans.control;

import unnamed.ToStringHelper;

/**
 * 申请屏幕共享请求。此类用于解析http请求的json字节数据。
 */
public class ScreenShareApplyReq extends BaseConfControlReq {

    /**
     * 共享类型，默认值是1。
     */
    public String shareType = "1";

    /**
     * 共享端用户id
     */
    public long userId = 0;

    /**
     * 获取shareType。 [读取自身参数]
     * 
     * @return shareType 共享类型
     */
    public String getShareType() {
        // Returns "1" unless replaced; a null set through setShareType comes back as null.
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
     * 获取userId。 [读取自身参数]

     * 
     * @return userId 共享端用户id
     */
    public long getUserId() {
        // userId is a primitive long, so it can never be null; an id that was never set reads as
        // 0, the same as an explicit 0.
        return userId;
    }

    /**
     * 设置userId [设置自身参数]
     * 
     * @param userId
     *            新的userId值。
     */
    public void setUserId(long userId) {
        // Any long is accepted, including negatives.
        this.userId = userId;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ScreenShareApplyReq {").append(System.getProperty("line.separator"));
        // The id is hidden behind a fixed "*", so logs never carry the numeric user id.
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
