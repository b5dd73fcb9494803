/*
 * Holds a conference-level state snapshot: camera, mute, lock and screen-lock values, state, end
 * reason, chairman ID and locking user. Every numeric field is a boxed Integer, so a value missing
 * from the source stays null rather than 0.
 */
package com.huawei.cloudservice.mediaservice.conference.beans;

public class ConfInfo {
    public Integer camera;
    public String chairmanId;
    public Integer endReason;
    public Integer lock;
    public Integer lockScreen;
    public String lockUser;
    public Integer mute;
    public Integer state;

    /**
     * Returns the boxed value. Writing int c = info.getCamera() when no camera value was set
     * unboxes null and throws NullPointerException; the same holds for every Integer getter here.
     */
    public Integer getCamera() {
        return camera;
    }

    public String getChairmanId() {
        return chairmanId;
    }

    public Integer getEndReason() {
        return endReason;
    }

    public Integer getLock() {
        return lock;
    }

    public Integer getLockScreen() {
        return lockScreen;
    }

    public String getLockUser() {
        return lockUser;
    }

    public Integer getMute() {
        return mute;
    }

    public Integer getState() {
        return state;
    }

    public void setCamera(Integer camera) {
        this.camera = camera;
    }

    public void setChairmanId(String chairmanId) {
        this.chairmanId = chairmanId;
    }

    public void setEndReason(Integer endReason) {
        this.endReason = endReason;
    }

    public void setLock(Integer lock) {
        this.lock = lock;
    }

    public void setLockScreen(Integer lockScreen) {
        this.lockScreen = lockScreen;
    }

    public void setLockUser(String lockUser) {
        this.lockUser = lockUser;
    }

    public void setMute(Integer mute) {
        this.mute = mute;
    }

    public void setState(Integer state) {
        this.state = state;
    }
}
