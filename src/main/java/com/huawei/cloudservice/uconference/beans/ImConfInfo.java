/*
 * Mutable bean for conference-wide state: a chairman id, a lock user and six Integer values, each
 * held in a public field with a getter/setter pair. No method validates or converts anything, so
 * the class is only a container that other code fills in and reads.
 */
package com.huawei.cloudservice.uconference.beans;

public class ImConfInfo {
    /**
     * The Integer fields are boxed, so they stay null until set instead of defaulting to 0, and
     * callers that unbox them must handle the null case.
     */
    public Integer camera;
    public String chairmanId;
    public Integer endReason;
    public Integer lock;
    public Integer lockScreen;
    public String lockUser;
    public Integer mute;
    public Integer state;

    public Integer getCamera() {
        return this.camera;
    }

    public String getChairmanId() {
        return this.chairmanId;
    }

    public Integer getEndReason() {
        return this.endReason;
    }

    public Integer getLock() {
        return this.lock;
    }

    public Integer getLockScreen() {
        return this.lockScreen;
    }

    public String getLockUser() {
        return this.lockUser;
    }

    public Integer getMute() {
        return this.mute;
    }

    public Integer getState() {
        return this.state;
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
