/*
 * Bean holding six strings, including a token and a user id, each with a plain getter and setter
 * and no checks, so any of them may be null.
 */
package com.huawei.cloudservice.uconference.beans.control;

public class AuthReq {
    public String accessAppId;
    public String appId;
    public String appVer;
    public String devType;
    /**
     * There is no toString override, so the default Object form is printed and the token value
     * does not appear in it.
     */
    public String token;
    public String userId;

    public String getAccessAppId() {
        return this.accessAppId;
    }

    public String getAppId() {
        return this.appId;
    }

    public String getAppVer() {
        return this.appVer;
    }

    public String getDevType() {
        return this.devType;
    }

    public String getToken() {
        return this.token;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setAccessAppId(String accessAppId) {
        this.accessAppId = accessAppId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
