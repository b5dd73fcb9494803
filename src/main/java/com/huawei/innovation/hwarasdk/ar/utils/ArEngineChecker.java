package com.huawei.innovation.hwarasdk.ar.utils;

import android.content.Context;

import com.huawei.hiar.AREnginesApk;

public class ArEngineChecker {

    /**
     * judge if ar engine
     *
     * @param context context
     * @return boolean
     */
    public static boolean isArEngineReady(Context context) {
        return AREnginesApk.isAREngineApkReady(context);
    }
}
