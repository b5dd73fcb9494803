/*
 * Mutable bean for one user's control state: ids, nickname, share and media values, held in public
 * fields with getter/setter pairs and no logic of its own.
 */
package com.huawei.cloudservice.uconference.beans;

public class ImControlUser {
    /**
     * camera, mic and raiseHands are boxed Integers that stay null until set, while mediaState and
     * shareState are primitive ints that start at 0.
     */
    public Integer camera;
    public int mediaState;
    public String mediaUid;
    public Integer mic;
    public String nickname;
    public Integer raiseHands;
    /**
     * shareMediaUid is explicitly initialised to null, which is also the default for a String
     * field.
     */
    public String shareMediaUid = null;
    public int shareState;
    public String userId;

    public Integer getCamera() {
        return this.camera;
    }

    public int getMediaState() {
        return this.mediaState;
    }

    public String getMediaUid() {
        return this.mediaUid;
    }

    public Integer getMic() {
        return this.mic;
    }

    public String getNickname() {
        return this.nickname;
    }

    public Integer getRaiseHands() {
        return this.raiseHands;
    }

    public String getShareMediaUid() {
        return this.shareMediaUid;
    }

    public int getShareState() {
        return this.shareState;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setCamera(Integer camera) {
        this.camera = camera;
    }

    public void setMediaState(int mediaState) {
        this.mediaState = mediaState;
    }

    public void setMediaUid(String mediaUid) {
        this.mediaUid = mediaUid;
    }

    public void setMic(Integer mic) {
        this.mic = mic;
    }

    /**
     * This setter is spelled setNickName while the getter is getNickname; both work on the same
     * nickname field.
     */
    public void setNickName(String nickname) {
        this.nickname = nickname;
    }

    public void setRaiseHands(Integer raiseHands) {
        this.raiseHands = raiseHands;
    }

    public void setShareMediaUid(String shareMediaUid) {
        this.shareMediaUid = shareMediaUid;
    }

    public void setShareState(int shareState) {
        this.shareState = shareState;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
