/*
 * Classifies the device as 1 when the AR Engine APK is ready, 2 when ArUtils reports AR support,
 * and 0 otherwise.
 */
package com.huawei.innovation.hwarasdk.ar.utils;

import android.content.Context;
import android.os.Build;

import unnamed.ArUtils;

public class DeviceType {
    public static final int TYPE_DEFAULT = 0;

    public static final int TYPE_AR_ENGINE = 1;

    public static final int TYPE_OTHER = 2;

    public static final String BRAND_HONOR = "Honor";

    public static final String BRAND_HUAWEI = "Huawei";

    public static int getDeviceType(Context context) {
        String brand = Build.BRAND;
        // The brand match ignores case. For these brands the engine check runs first; for other
        // brands the ArUtils check runs first, so a device passing both gets TYPE_OTHER.
        if (BRAND_HONOR.equalsIgnoreCase(brand) || BRAND_HUAWEI.equalsIgnoreCase(brand)) {
            if (ArEngineChecker.isArEngineReady(context)) {
                return TYPE_AR_ENGINE;
            }
            if (ArUtils.isArSupported(context)) {
                return TYPE_OTHER;
            }
            return TYPE_DEFAULT;
        }
        if (ArUtils.isArSupported(context)) {
            return TYPE_OTHER;
        }
        if (ArEngineChecker.isArEngineReady(context)) {
            return TYPE_AR_ENGINE;
        }
        return TYPE_DEFAULT;
    }
}
