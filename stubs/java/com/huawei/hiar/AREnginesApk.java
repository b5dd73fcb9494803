/* Stand-in for Huawei AR Engine (com.huawei.hiar), which no registry serves: only the members the app calls. */
package com.huawei.hiar;

import android.content.Context;

public class AREnginesApk {
    /** The stand-in engine runs in-process, so its service is always installed. */
    public static boolean isAREngineApkReady(Context context) {
        return context != null;
    }
}
