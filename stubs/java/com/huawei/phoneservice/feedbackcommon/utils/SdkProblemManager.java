// Stand-in for the customer-service SDK's setup: keeps the settings it is given and answers init at once; there is
// no feedback service on this host.
package com.huawei.phoneservice.feedbackcommon.utils;

import android.content.Context;

import com.huawei.phoneservice.faq.base.entity.Builder;
import com.huawei.phoneservice.faq.base.util.SdkListener;

import java.util.HashMap;
import java.util.Map;

public final class SdkProblemManager {
    private static final SdkProblemManager SDK = new SdkProblemManager();

    private final Map<String, String> values = new HashMap<>();

    private SdkProblemManager() {
    }

    public static SdkProblemManager getSdk() {
        return SDK;
    }

    public void init(Context context, Builder builder, SdkListener listener) {
        values.putAll(builder.build());
        if (listener != null) {
            listener.onSdkInit(0, 0, "init");
        }
    }

    public void saveSdk(String key, String value) {
        values.put(key, value);
    }

    public String getSdk(String key) {
        return values.get(key);
    }
}
