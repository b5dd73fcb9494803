/*
 * Carries the settings passed to SDK initialisation: two app ids, an HTTP client provider, a user
 * info provider and an analytics provider. The id setters and setUserInfoProvider return this so
 * calls can be chained. setOkHttpClientProvider returns void and ends a chain. getUserInfoProvider
 * never returns null, because it installs a do-nothing provider on first use when none was set.
 */
package com.huawei.cloudservice.uconference.beans;

import sdk.media.conference.core.SdkConfig;
import sdk.media.conference.core.analytics.ApiBiProvider;

import com.huawei.cloudservice.uconference.net.websocket.OkHttpClientProvider;

public class InitEntity {
    public String accessAppId;
    public String appId;
    public OkHttpClientProvider okHttpClientProvider;
    public SdkConfig.UserInfoProvider provider;
    public ApiBiProvider uConfApiBiProvider;

    public String getAccessAppId() {
        return this.accessAppId;
    }

    public String getAppId() {
        return this.appId;
    }

    public OkHttpClientProvider getOkHttpClientProvider() {
        return this.okHttpClientProvider;
    }

    public SdkConfig.UserInfoProvider getUserInfoProvider() {
        // Fallback provider with no user data when none was set
        if (null == this.provider) {
            // The fallback is stored in the field, so repeated calls return the same instance, and
            // a later setUserInfoProvider call replaces it.
            this.provider = new SdkConfig.UserInfoProvider() {
                // Reports that the conference may be used, while each identity getter below
                // returns null.
                public boolean cannotUseConference() {
                    return false;
                }

                @Override
                public String getCurrentNickName() {
                    return null;
                }

                @Override
                public String getCurrentUserCountryCode() {
                    return null;
                }

                @Override
                public String getCurrentUserId() {
                    return null;
                }

                @Override
                public String getCurrentUserToken() {
                    return null;
                }
            };
        }
        return this.provider;
    }

    public InitEntity setAccessAppId(String accessAppId) {
        this.accessAppId = accessAppId;
        return this;
    }

    public InitEntity setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public void setOkHttpClientProvider(OkHttpClientProvider okHttpClientProvider) {
        this.okHttpClientProvider = okHttpClientProvider;
    }

    public InitEntity setUserInfoProvider(SdkConfig.UserInfoProvider userInfoProvider) {
        this.provider = userInfoProvider;
        return this;
    }

    /**
     * Returns null in every case; the uConfApiBiProvider field is not read here.
     */
    public ApiBiProvider getUConfApiBiProvider() {
        return null;
    }

    // The given provider is not stored
    public InitEntity setUConfApiBiProvider(ApiBiProvider apiBiProvider) {
        return this;
    }
}
