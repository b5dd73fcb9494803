/*
 * Request to approve a screen share, adding a share type and a target user id to the fields of
 * BaseConfControlReq. toString reads the inherited ids and event data through their getters and
 * hides the user.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.control;

import unnamed.ToStringHelper;

/**
 * 同意屏幕分享
 *
 */
public class ScreenShareApplyAgreeReq extends BaseConfControlReq {

    /**
     * 默认为1，取值为1表示投屏内容（ShareTypeScreenShare），2表示协同标注（ShareTypeAnnotation）
     */
    public String shareType = "1";

    /**
     * 被投屏的用户id
     */
    public String targetUserId = "0";

    public ScreenShareApplyAgreeReq() {
    }

    public String getShareType() {
        return shareType;
    }

    /**
     * getUserId and setUserId read and write targetUserId, which starts as the string "0"; no
     * field named userId exists in this class.
     */
    public String getUserId() {
        return targetUserId;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public void setUserId(String ID) {
        this.targetUserId = ID;
    }

    @Override
    public String toString() {
        String acc = "class ScreenShareApplyReq {" + System.getProperty("line.separator");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
        // The user id is never printed: a single asterisk is written instead, whatever
        // targetUserId holds.
        acc += "    userId: " + "*" + "    conferenceId: " + ToStringHelper.toIndentedString((Object) getConferenceId()) + System.getProperty("line.separator");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        acc += "    inConferenceId: " + ToStringHelper.toIndentedString((Object) getInConferenceId()) + System.getProperty("line.separator");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        acc += "    eventData: " + ToStringHelper.toIndentedString((Object) getEventData()) + System.getProperty("line.separator");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        acc += "    shareType: " + ToStringHelper.toIndentedString((Object) shareType) + System.getProperty("line.separator");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        acc += "}";//$NON-NLS-1$
        return acc;
    }
}
