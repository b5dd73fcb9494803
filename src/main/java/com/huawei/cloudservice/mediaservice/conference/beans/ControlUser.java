/*
 * Describes one participant as reported in a control message. It holds user and media IDs, site,
 * nickname, camera, microphone, raised hand, media and share state, and a string extension map. It
 * only carries data, through public fields and plain accessors.
 */
package com.huawei.cloudservice.mediaservice.conference.beans;

import java.util.HashMap;
import java.util.Map;

public class ControlUser {

    /**
     * camera, mic, raiseHands and nicknameChanged are boxed, so a missing value reads null.
     * mediaState and shareState are primitive ints, so an unset value reads 0 and cannot be told
     * apart from a real 0.
     */
    public Integer camera; // 摄像头状态
    public Integer mic; // 麦克风状态
    public Integer raiseHands;
    public String mediaUid;
    /**
     * This starts as an empty map so that reads work on a fresh object. setExtensions can replace
     * it with null, though, so callers still need a null check.
     */
    public Map<String, String> extensions = new HashMap<>();
    public String siteId;
    public int mediaState;
    public String userId;
    public String nickname;
    public int shareState;
    public Integer nicknameChanged;
    public String shareMediaUid = null;

    public Integer getCamera() {
        return camera;
    }

    public Map<String, String> getExtensions() {
        return extensions;
    }

    public int getMediaState() {
        return mediaState;
    }

    public String getMediaUid() {
        return mediaUid;
    }

    public Integer getMic() {
        return mic;
    }

    public String getNickname() {
        return nickname;
    }

    public Integer getNicknameChanged() {
        return nicknameChanged;
    }

    public Integer getRaiseHands() {
        return raiseHands;
    }

    public String getShareMediaUid() {
        return shareMediaUid;
    }

    public int getShareState() {
        return shareState;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getUserId() {
        return userId;
    }

    public void setCamera(Integer camera) {
        this.camera = camera;
    }

    public void setExtensions(Map<String, String> extensions) {
        // Replaces the map reference with the caller's own map, so later changes made by either
        // side are shared.
        this.extensions = extensions;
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

    public void setNickName(String nickName) {
        this.nickname = nickName;
    }

    public void setNicknameChanged(Integer nicknameChanged) {
        this.nicknameChanged = nicknameChanged;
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

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
