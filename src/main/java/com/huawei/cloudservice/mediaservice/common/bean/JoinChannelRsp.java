package com.huawei.cloudservice.mediaservice.common.bean;

import com.huawei.cloudservice.mediaservice.common.base.BaseRsp;

/**
 * The RTC engine's app id and token for a channel.
 */
public class JoinChannelRsp extends BaseRsp {
    public String providerAppId;

    public String providerToken;

    public String getProviderAppId() {
        return providerAppId;
    }

    public String getProviderToken() {
        return providerToken;
    }
}
