// Stand-in for the customer-service SDK's listener: init result and SDK errors (such as an expired access token).
package com.huawei.phoneservice.faq.base.util;

public interface SdkListener {
    void onSdkInit(int result, int code, String msg);

    void onSdkErr(String key, String value);

    boolean haveSdkErr(String key);
}
