/*
 * Carries account data for a sync request. Both copy overloads fill nickName, hwUid and avatar,
 * either from an AuthHuaweiId sign-in result or from a stored AccountEntity, and set sdkVersion to
 * the fixed string "8". deviceId, openId, passWord, userName and deviceToken are left untouched
 * and must be set with their own setters.
 */
package com.huawei.ar.remoteassistance.login.entity;

import com.huawei.hms.support.hwid.result.AuthHuaweiId;

/**
 * 同步华为账号信息请求实体
 *
 */
public class SyncAccountRequestEntity {
    private String deviceId;

    /**
     * 华为侧华为账号的唯一标识
     */
    private String hwUid;

    /**
     * 账号名字
     */
    private String nickName;

    private String openId;

    private String passWord;

    private String userName;

    private String deviceToken;

    private String sdkVersion;

    private String avatar;

    /**
     * Overwrites the three profile fields even with null values from auth; a null auth itself
     * throws NullPointerException.
     */
    public void copy(AuthHuaweiId auth) {
        setNickName(auth.getDisplayName());
        setHwUid(auth.getUid());
        setAvatar(auth.getAvatarUriString());
        setSdkVersion("8");
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getHwUid() {
        return hwUid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPassWord() {
        return passWord;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getUserName() {
        return userName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setHwUid(String hwUid) {
        this.hwUid = hwUid;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Maps AccountEntity's displayName onto nickName. Like the other overload, it overwrites
     * earlier values and sets the same sdkVersion.
     */
    public void copy(AccountEntity accountEntity) {

        setNickName(accountEntity.getDisplayName());
        setHwUid(accountEntity.getHwUid());
        setAvatar(accountEntity.getAvatar());
        setSdkVersion("8");
    }
}
