// Stand-in for HMS Push Kit's HmsMessaging: holds the auto-init switch (no push service on this host).
package com.huawei.hms.push;

import android.content.Context;

public final class HmsMessaging {
    private static volatile HmsMessaging instance;

    private boolean autoInitEnabled = true;

    private HmsMessaging() {
    }

    public static HmsMessaging getInstance(Context context) {
        if (instance == null) {
            synchronized (HmsMessaging.class) {
                if (instance == null) {
                    instance = new HmsMessaging();
                }
            }
        }
        return instance;
    }

    public void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
    }

    public boolean isAutoInitEnabled() {
        return autoInitEnabled;
    }
}
