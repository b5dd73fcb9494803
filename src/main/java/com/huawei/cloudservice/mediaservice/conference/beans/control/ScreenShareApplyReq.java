/*
 * Request to apply for screen sharing, adding a share type string and a numeric user id to
 * BaseConfControlReq. toString lists the inherited conference ids and event data through their
 * getters and hides the user id.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.control;

import unnamed.ToStringHelper;

/**
 * 申请屏幕分享
 *
 */
public class ScreenShareApplyReq extends BaseConfControlReq {

    /**
     * 默认为1，取值为1表示投屏内容（ShareTypeScreenShare），2表示协同标注（ShareTypeAnnotation）
     */
    public String shareType = "1";

    /**
     * 用户id
     */
    public long userId = 0;

    public ScreenShareApplyReq() {
    }

    public String getShareType() {
        return shareType;
    }

    /**
     * A long, unlike the String target id of the approve request; it reads 0 until setUserId is
     * called.
     */
    public long getUserId() {
        return userId;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public void setUserId(long ID) {
        this.userId = ID;
    }

    @Override
    public String toString() {
        String acc = "class ScreenShareApplyReq {" + System.getProperty("line.separator");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
        // userId is printed as one asterisk regardless of its value, so the number never appears
        // in this text.
        acc += "    userId: " + "*" + "    conferenceId: " + ToStringHelper.toIndentedString((Object) getConferenceId()) + System.getProperty("line.separator");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        acc += "    inConferenceId: " + ToStringHelper.toIndentedString((Object) getInConferenceId()) + System.getProperty("line.separator");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        acc += "    eventData: " + ToStringHelper.toIndentedString((Object) getEventData()) + System.getProperty("line.separator");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        acc += "    shareType: " + ToStringHelper.toIndentedString((Object) shareType) + System.getProperty("line.separator");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        acc += "}";//$NON-NLS-1$
        return acc;
    }
}
