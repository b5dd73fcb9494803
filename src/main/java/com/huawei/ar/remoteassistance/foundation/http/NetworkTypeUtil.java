/*
 * Reads the active network's type from the HMS NetWorkUtil helper with the app context, and tells
 * callers whether that type equals the mobile-data code.
 */
package com.huawei.ar.remoteassistance.foundation.http;

import com.huawei.hms.utils.NetWorkUtil;

import unnamed.AppContext;

/**
 * The active network's type: 0 none, 1 Wi-Fi, 4 mobile data, 2 other.
 */
public final class NetworkTypeUtil {
    public static final int TYPE_NONE = 0;

    public static final int TYPE_MOBILE = 4;

    private NetworkTypeUtil() {
    }

    public static int getNetworkType() {
        return NetWorkUtil.getNetworkType(AppContext.getContext());
    }

    /**
     * True only for the mobile-data code, so no network, Wi-Fi and other types all give false.
     */
    public static boolean isMobileData() {
        return getNetworkType() == TYPE_MOBILE;
    }
}
