/*
 * Chooses how features get installed. When RemoteFeatureManager.getInstance returns an instance
 * and isRemoteVersionHigher is true, installation goes to RemoteApkCompatProxy. Otherwise the
 * local path reads the app channel and calls FeatureManager.install. Both methods return the
 * boolean result of whichever install ran.
 */
package com.huawei.hms.feature.dynamicinstall;

import android.content.Context;

import com.huawei.hms.feature.remote.RemoteApkCompatProxy;
import com.huawei.hms.feature.remote.RemoteFeatureManager;
import com.huawei.hms.feature.util.ChannelUtil;
import com.huawei.hms.feature.util.Logger;

public class FeatureCompat {
    public static final String LOG_TAG = "FeatureCompat";

    public static boolean install(Context context) {
        Logger.info(LOG_TAG, "FeatureCompat install");
        RemoteFeatureManager remoteFeatureManager = RemoteFeatureManager.getInstance(context);
        if (remoteFeatureManager != null && remoteFeatureManager.isRemoteVersionHigher(context)) {
            Logger.info(LOG_TAG, "Use remote.");
            return RemoteApkCompatProxy.install(context);
        }
        Logger.info(LOG_TAG, "No remote apk, Use local impl.");
        return installLocal(context);
    }

    public static boolean installLocal(Context context) {
        Logger.info(LOG_TAG, "FeatureCompat install");
        String channel = ChannelUtil.getChannel(context);
        // A recognised channel and any other channel both end in FeatureManager.install. A null
        // channel is handled too, because equals is called on the literal. An unrecognised channel
        // only adds a warning.
        if ("hwmarket".equals(channel) || "hota".equals(channel)) {
            return FeatureManager.install(context);
        }
        Logger.warn(LOG_TAG, "unknown app channel:" + channel + " use default FeatureCompat");
        return FeatureManager.install(context);
    }
}
