package com.huawei.cloudservice.mediaservice.conference.beans.control;

/**
 * Authentication request. Every field is a plain string with no default, and nothing here checks
 * or fills them, so a field never set stays null. It does not extend BaseReq, so no reqTime is
 * attached.
 */
public class AuthReq {
    /**
     * 鉴权令牌
     */
    public String token;

    /**
     * 应用ID
     */
    public String appId;

    /**
     * 业务类型
     */
    public String accessAppId;

    /**
     * SDK客户端类型
     */
    public String devType;

    /**
     * 应用的版本
     */
    public String appVer;

    /**
     * SDK版本号
     */
    public String sdkVer;

    public String userId;

    /**
     * 获取携带的token
     *
     * @return token
     */
    public String getToken() {
        return token;
    }

    /**
     * 设置携带的token
     *
     * @param token token
     */
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * 获取appid
     *
     * @return appId
     */
    public String getAppId() {
        return appId;
    }

    /**
     * 设置appid
     *
     * @param appId appId
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * 获取业务类型
     *
     * @return accessAppId
     */
    public String getAccessAppId() {
        return accessAppId;
    }

    /**
     * 设置业务类型
     *
     * @param accessAppId accessAppId
     */
    public void setAccessAppId(String accessAppId) {
        this.accessAppId = accessAppId;
    }

    /**
     * 获取设备类型
     *
     * @return devType
     */
    public String getDevType() {
        return devType;
    }

    /**
     * 设置设备类型
     *
     * @param devType devType
     */
    public void setDevType(String devType) {
        this.devType = devType;
    }

    /**
     * 获取应用版本
     *
     * @return appVer
     */
    public String getAppVer() {
        return appVer;
    }

    /**
     * 设置应用版本
     *
     * @param appVer appVer
     */
    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    /**
     * 获取SDK版本
     *
     * @return sdkVer
     */
    public String getSdkVer() {
        return sdkVer;
    }

    /**
     * 设置SDK版本
     *
     * @param sdkVer sdkVer
     */
    public void setSdkVer(String sdkVer) {
        this.sdkVer = sdkVer;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
