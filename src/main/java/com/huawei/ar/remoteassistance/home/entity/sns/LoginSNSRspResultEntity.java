/*
 * Plain data holder for the values a login reply returns: configuration text, a digest key, friend
 * and group list version strings, a first-login flag, a session validity value and the numeric
 * user id.
 */
package com.huawei.ar.remoteassistance.home.entity.sns;

/**
 * 登录sns返回值参数
 */
public class LoginSNSRspResultEntity {
    private String config;
    private String digestKey;
    private String frdListVersion;
    private String grpListVersion;
    private int isFirstLogin;
    private int sessionValidTime;
    private long userID;

    public String getConfig() {
        return config;
    }

    public String getDigestKey() {
        return digestKey;
    }

    public String getFrdListVersion() {
        return frdListVersion;
    }

    public String getGrpListVersion() {
        return grpListVersion;
    }

    public int getIsFirstLogin() {
        return isFirstLogin;
    }

    public int getSessionValidTime() {
        return sessionValidTime;
    }

    public long getUserID() {
        return userID;
    }

    public void setConfig(String aConfig) {
        config = aConfig;
    }

    public void setDigestKey(String aDigestKey) {
        digestKey = aDigestKey;
    }

    public void setFrdListVersion(String aFrdListVersion) {
        frdListVersion = aFrdListVersion;
    }

    public void setGrpListVersion(String aGrpListVersion) {
        grpListVersion = aGrpListVersion;
    }

    public void setIsFirstLogin(int aIsFirstLogin) {
        isFirstLogin = aIsFirstLogin;
    }

    public void setSessionValidTime(int aSessionValidTime) {
        sessionValidTime = aSessionValidTime;
    }

    public void setUserID(long aUserID) {
        userID = aUserID;
    }
}
