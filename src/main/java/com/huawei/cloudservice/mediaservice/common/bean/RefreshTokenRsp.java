/*
 * Adds the new scheduler token and RTC token to the code and message inherited from BaseRsp.
 */
package com.huawei.cloudservice.mediaservice.common.bean;

import com.huawei.cloudservice.mediaservice.common.base.BaseRsp;

/**
 * The renewed media scheduler token and RTC token.
 */
public class RefreshTokenRsp extends BaseRsp {
    public String mediaScheduleToken;

    public String providerToken;

    public String getMediaScheduleToken() {
        return mediaScheduleToken;
    }

    public String getProviderToken() {
        return providerToken;
    }
}
