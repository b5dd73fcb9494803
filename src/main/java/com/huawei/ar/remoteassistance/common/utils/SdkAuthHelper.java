/*
 * Sets up the Huawei feedback (FAQ/problem) SDK and keeps its access token in step with the app.
 * Each method returns early unless DeviceUtil reports a Huawei device. initSdk first initialises
 * the GRS service with the app name and country, then passes a Builder of fixed parameters and the
 * current access token to SdkProblemManager. The save and clear methods later overwrite the stored
 * "accessToken" entry.
 */
package com.huawei.ar.remoteassistance.common.utils;

import com.huawei.hms.framework.network.grs.GrsApi;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.phoneservice.faq.base.entity.Builder;
import com.huawei.phoneservice.faq.base.util.SdkListener;
import com.huawei.phoneservice.feedbackcommon.utils.SdkProblemManager;

import java.util.UUID;

import unnamed.AppContext;

/**
 * sdk鉴权
 *
 */
public class SdkAuthHelper {
    private SdkAuthHelper() {
    }

    /**
     * 初始化sdk
     *
     * @param listener listener
     */
    public static void initSdk(SdkListener listener) {
        if (!DeviceUtil.isHuaweiDevice()) {
            return;
        }
        GrsBaseInfo grsBaseInfo = new GrsBaseInfo();
        grsBaseInfo.setAppName("AR Remote Assistance");
        grsBaseInfo.setSerCountry("CN");
        // GRS is initialised before the feedback SDK's init below.
        GrsApi.grsSdkInit(AppContext.getContext(), grsBaseInfo);

        Builder builder = new Builder();
        builder.set("accessToken", HmsTokenHelper.getInstance().getAccessToken())
                .set("channel", "1044")
                .set("country", "CN")
                .set("Type", "2")
                .set("shaSN", UUID.randomUUID().toString())
                .set("language", "zh-cn")
                .set("appVersion", Integer.toString(AppContext.getVersionCode()));
        SdkProblemManager.getSdk().init(AppContext.getContext(), builder, listener);
    }

    /**
     * 保存token
     *
     * @param token token
     */
    public static void saveAccessToken(String token) {
        if (!DeviceUtil.isHuaweiDevice()) {
            return;
        }
        SdkProblemManager.getSdk().saveSdk("accessToken", token);
    }

    /**
     * 清空token
     */
    public static void clearAccessToken() {
        if (!DeviceUtil.isHuaweiDevice()) {
            return;
        }
        // Clearing stores an empty string under the same key instead of removing the entry.
        SdkProblemManager.getSdk().saveSdk("accessToken", "");
    }

    /**
     * Hands a refreshed access token to the feedback SDK.
     */
    public static void updateAccessToken(String token) {
        saveAccessToken(token);
    }
}
