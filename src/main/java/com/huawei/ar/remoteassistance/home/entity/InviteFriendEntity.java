package com.huawei.ar.remoteassistance.home.entity;

import com.huawei.ar.remoteassistance.foundation.http.HttpBaseResult;

/**
 * Reply of "action_push_invite_friend": errorCode 50003 daily limit reached, 50004 too frequent.
 */
public class InviteFriendEntity extends HttpBaseResult {
    private int errorCode;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
