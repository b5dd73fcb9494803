/*
 * Carries a media state code together with the user ID it targets; the fields are public, so
 * setters and direct field writes behave alike.
 */
package com.huawei.cloudservice.mediaservice.conference.beans;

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
