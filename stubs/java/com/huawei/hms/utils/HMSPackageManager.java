// Stand-in for the HMS base library's HMSPackageManager: names the HMS Core package.
package com.huawei.hms.utils;

import android.content.Context;

public final class HMSPackageManager {
    private static final HMSPackageManager INSTANCE = new HMSPackageManager();

    private HMSPackageManager() {
    }

    public static HMSPackageManager getInstance(Context context) {
        return INSTANCE;
    }

    public String getHMSPackageName() {
        return "com.huawei.hwid";
    }
}
