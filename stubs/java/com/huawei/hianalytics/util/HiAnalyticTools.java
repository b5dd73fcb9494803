// Stand-in for the HiAnalytics SDK's log switch.
package com.huawei.hianalytics.util;

import android.content.Context;

public final class HiAnalyticTools {
    public static boolean logEnabled;

    private HiAnalyticTools() {
    }

    public static void enableLog(Context context) {
        logEnabled = true;
    }
}
