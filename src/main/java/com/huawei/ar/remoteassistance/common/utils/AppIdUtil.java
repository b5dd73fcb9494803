/*
 * Returns the test app ID when AppContext reports a test environment; the app key comes from
 * AppContext.
 */
package com.huawei.ar.remoteassistance.common.utils;

import unnamed.AppContext;

public class AppIdUtil {
    private AppIdUtil() {
    }

    public static String getAppId() {
        if (AppContext.isTestEnvironment()) {
            return "YOUR_TEST_APP_ID";
        }
        return "YOUR_APP_ID";
    }

    public static String getAppKey() {
        return AppContext.getAppKey();
    }
}
