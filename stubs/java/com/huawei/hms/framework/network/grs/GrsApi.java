// Stand-in for HMS GRS (service route lookup): keeps the base info it was initialised with; no route service here.
package com.huawei.hms.framework.network.grs;

import android.content.Context;

public final class GrsApi {
    private static GrsBaseInfo baseInfo;

    private GrsApi() {
    }

    public static int grsSdkInit(Context context, GrsBaseInfo info) {
        baseInfo = info;
        return 0;
    }

    public static GrsBaseInfo getBaseInfo() {
        return baseInfo;
    }
}
