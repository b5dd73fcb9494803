/*
 * Describes one conference participant: identity, display names, role, media and share state, hand
 * raising, volume and a string extension map. It implements Serializable and Cloneable. clone
 * gives the copy its own extensions map, so changes to either map do not reach the other.
 * equals(UserInfo) compares most state fields, and getName picks the remark name over the plain
 * name when one is present.
 */
package com.huawei.cloudservice.uconference.beans;

import android.text.TextUtils;

import com.huawei.cloudservice.uconference.annotation.OuterVisible;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@OuterVisible
public class UserInfo implements Serializable, Cloneable {
    /**
     * Role codes stored in role: 0 is chairman, 1 is attendee and -1 is unknown; the field starts
     * at -1.
     */
    public static final int USER_ROLE_ATTENDEE = 1;
    public static final int USER_ROLE_CHAIRMAN = 0;
    public static final int USER_ROLE_UNKNOWN = -1;
    public int curVolume;
    public boolean enableCamera;
    public boolean enableMic;
    public boolean fallbackToAudioOnly;
    public String headImg;
    public String localRemarkName;
    public boolean locked;
    public int mediaState;
    public long raiseHandTime;
    public boolean raiseHanded;
    public int role = -1;
    public String shareMediaUid = null;
    public int shareState;
    public int state;
    /**
     * Starts as an empty HashMap, but setExtensions can replace it with any map, including null,
     * which clone then keeps as null.
     */
    public Map<String, String> extensions = new HashMap();
    public String mediaUid = null;
    public String name;
    public String remarkName;
    public String userId;

    /**
     * Only userId is set; role keeps its initial USER_ROLE_UNKNOWN value and every other field
     * keeps its default.
     */
    public UserInfo(String userId) {
        this.userId = userId;
    }

    public UserInfo(String userId, String name, int role) {
        this.userId = userId;
        this.role = role;
        this.name = name;
    }

    /**
     * This is an overload taking a UserInfo, so it is chosen only when the argument's static type
     * is UserInfo. Strings are compared with TextUtils.equals, where two nulls count as equal. The
     * other object's name is taken from getName, which yields its remark name when one is set.
     * headImg, localRemarkName, raiseHandTime and extensions are not compared, and a null argument
     * gives false.
     */
    public boolean equals(UserInfo userInfo) {
        return userInfo != null && TextUtils.equals(this.userId, userInfo.getUserId()) && TextUtils.equals(this.mediaUid, userInfo.getMediaUid()) && TextUtils.equals(this.name, userInfo.getName()) && TextUtils.equals(this.shareMediaUid, userInfo.getShareMediaUid()) && this.role == userInfo.getRole() && this.enableCamera == userInfo.enableCamera && this.enableMic == userInfo.enableMic && this.raiseHanded == userInfo.isRaiseHanded() && this.locked == userInfo.isLocked() && this.state == userInfo.getState() && this.shareState == userInfo.getShareState() && this.mediaState == userInfo.getMediaState() && this.fallbackToAudioOnly == userInfo.isFallbackToAudioOnly() && this.curVolume == userInfo.getCurVolume();
    }

    public int getCurVolume() {
        return this.curVolume;
    }

    public Map<String, String> getExtensions() {
        return this.extensions;
    }

    public String getHeadImg() {
        return this.headImg;
    }

    public String getLocalRemarkName() {
        return this.localRemarkName;
    }

    public int getMediaState() {
        return this.mediaState;
    }

    public String getMediaUid() {
        return this.mediaUid;
    }

    /**
     * Prefers remarkName when it is non-null and non-empty, otherwise returns name. For example,
     * remarkName "" with name "x" gives "x", while remarkName "y" gives "y". Use getRemarkName to
     * read the raw field.
     */
    public String getName() {
        String remarkName = this.remarkName;
        return (remarkName == null || remarkName.isEmpty()) ? this.name : this.remarkName;
    }

    public long getRaiseHandTime() {
        return this.raiseHandTime;
    }

    public String getRemarkName() {
        return this.remarkName;
    }

    public int getRole() {
        return this.role;
    }

    public String getShareMediaUid() {
        return this.shareMediaUid;
    }

    public int getShareState() {
        return this.shareState;
    }

    public int getState() {
        return this.state;
    }

    public String getUserId() {
        return this.userId;
    }

    public boolean isEnableCamera() {
        return this.enableCamera;
    }

    public boolean isEnableMic() {
        return this.enableMic;
    }

    public boolean isFallbackToAudioOnly() {
        return this.fallbackToAudioOnly;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public boolean isRaiseHanded() {
        return this.raiseHanded;
    }

    public void setCurVolume(int curVolume) {
        this.curVolume = curVolume;
    }

    public void setEnableCamera(boolean enableCamera) {
        this.enableCamera = enableCamera;
    }

    public void setEnableMic(boolean enableMic) {
        this.enableMic = enableMic;
    }

    public void setExtensions(Map<String, String> extensions) {
        this.extensions = extensions;
    }

    public void setFallbackToAudioOnly(boolean fallbackToAudioOnly) {
        this.fallbackToAudioOnly = fallbackToAudioOnly;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setLocalRemarkName(String localRemarkName) {
        this.localRemarkName = localRemarkName;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setMediaState(int mediaState) {
        this.mediaState = mediaState;
    }

    public void setMediaUid(String mediaUid) {
        this.mediaUid = mediaUid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRaiseHandTime(long raiseHandTime) {
        this.raiseHandTime = raiseHandTime;
    }

    public void setRaiseHanded(boolean raiseHanded) {
        this.raiseHanded = raiseHanded;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setShareMediaUid(String shareMediaUid) {
        this.shareMediaUid = shareMediaUid;
    }

    public void setShareState(int shareState) {
        this.shareState = shareState;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public UserInfo clone() throws CloneNotSupportedException {
        UserInfo userInfo = (UserInfo) super.clone();
        userInfo.setEnableCamera(isEnableCamera());
        userInfo.setEnableMic(isEnableMic());
        userInfo.setRole(getRole());
        userInfo.setMediaState(getMediaState());
        userInfo.setUserId(getUserId());
        userInfo.setMediaUid(getMediaUid());
        userInfo.setShareMediaUid(getShareMediaUid());
        userInfo.setShareState(getShareState());
        userInfo.setState(getState());
        userInfo.setLocked(isLocked());
        userInfo.setFallbackToAudioOnly(isFallbackToAudioOnly());
        userInfo.setCurVolume(getCurVolume());
        userInfo.setHeadImg(getHeadImg());
        // A null map stays null instead of becoming an empty map.
        userInfo.setExtensions(this.extensions == null ? null : new HashMap<>(this.extensions));
        return userInfo;
    }
}
