/*
 * Holds the six fields of a request for a channel's RTC credentials: channel, user, role,
 * provider, provider app id and scheduler token, all public and settable.
 */
package com.huawei.cloudservice.mediaservice.common.bean;

/**
 * Asks the media scheduler for the RTC credentials of a channel.
 */
public class JoinChannelReq {
    public String channelId;

    public String userId;

    public int role;

    public int provider;

    /**
     * providerAppId and mediaScheduleToken have setters but no getters; RefreshTokenReq inherits
     * all six fields.
     */
    public String providerAppId;

    public String mediaScheduleToken;

    public String getChannelId() {
        return channelId;
    }

    public String getUserId() {
        return userId;
    }

    public int getRole() {
        return role;
    }

    public int getProvider() {
        return provider;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setProvider(int provider) {
        this.provider = provider;
    }

    public void setProviderAppId(String providerAppId) {
        this.providerAppId = providerAppId;
    }

    public void setMediaScheduleToken(String mediaScheduleToken) {
        this.mediaScheduleToken = mediaScheduleToken;
    }
}
