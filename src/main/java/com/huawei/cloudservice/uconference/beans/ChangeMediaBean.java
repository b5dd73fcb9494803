/*
 * Carries the parameters for switching media type during a meeting: an int media state, starting
 * at 0, and the target user's ID, starting null.
 */
package com.huawei.cloudservice.uconference.beans;

/**
 * 会议中：切换音视频类型 参数信息
 */

public class ChangeMediaBean {
    public int mediaState;
    public String targetUserId;

    public int getMediaState() {
        return mediaState;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public void setMediaState(int mediaState) {
        this.mediaState = mediaState;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

}
