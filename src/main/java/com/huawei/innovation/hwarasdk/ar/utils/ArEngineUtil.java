package com.huawei.innovation.hwarasdk.ar.utils;

import android.content.Context;

import com.huawei.hiar.AREnginesApk;

/**
 * ArEngineUtil.
 */
public class ArEngineUtil {
    /**
     * Check whether the HUAWEI AR Engine APK is ready on the current device.
     *
     * @param context Application context.
     * @return true ： the AR Engine APK is ready. false ： it is not ready.
     */
    public static boolean isArEngineApkReady(Context context) {
        // The result comes straight from AREnginesApk. Nothing is cached, so each call checks
        // again.
        return AREnginesApk.isAREngineApkReady(context);
    }
}
