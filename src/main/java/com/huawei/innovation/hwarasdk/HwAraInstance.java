package com.huawei.innovation.hwarasdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import lib.text.util.outline.TextBuilder;
import lib.ara.app.info.store.AppInfoUtil;
import lib.ara.sdk.core.log.Logger;

import com.huawei.innovation.hwarasdk.websocket.NetStatusReceiver;

/**
 * access to the capability provided for the sdk.
 */
public class HwAraInstance {
    public static final String TAG = "HwAraInstance";

    public HwAraInstance() {
    }

    /**
     * Returns the global singleton object.
     *
     * @return Returns the global singleton object.
     */
    public static HwAraInstance getInstance() {
        // The holder class loads on the first call, so the instance is created lazily. By the
        // JVM's class-initialization rules it is created once, even if the first calls are
        // concurrent.
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        public static final HwAraInstance INSTANCE = new HwAraInstance();
    }

    /**
     * Initializes the sdk: stores the context, reads the HMS app id from the manifest meta-data
     * and starts listening for network changes.
     *
     * @param context context of the application
     */
    public static void init(Context context) {
        AppInfoUtil.context = context;// The incoming context parameter is used to set the context in AppInfoUtil.
        Context tempContext = AppInfoUtil.context;
        if (tempContext == null) {
            Logger.e("AraLocSystem", "context is null");
        } else {
            try {
                int appCode =
                    tempContext.getPackageManager().getPackageInfo(tempContext.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                // the version code is only read, a missing package is ignored
            }
        }
        ApplicationInfo appInfo = null;
        try {
            appInfo =
                context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException error) {
            Logger.e(TAG, error.getMessage());
        }

        // Without application info there is no meta-data to read. Neither the app id nor the
        // network listener is set up in that case.
        if (appInfo == null) {
            return;
        }

        Bundle metaData = appInfo.metaData;
        // Missing meta-data is treated as an empty bundle, so the lookup below gives null and ends
        // up as the empty string.
        Bundle bundle = metaData == null ? new Bundle() : metaData;
        String appIdStr;
        try {
            appIdStr = bundle.getString("com.huawei.hms.client.appid");
        } catch (Exception e) {
            TextBuilder.logException(e, TextBuilder.begin("getString exception: "), "SafeBundle", true);
            appIdStr = "";
        }
        if (appIdStr == null) {
            appIdStr = "";
        }
        // Only a value containing "appid=" sets AppInfoUtil.appId and starts the network listener.
        // Otherwise init returns with both untouched.
        if (appIdStr.contains("appid=")) {
            // Drops the first six characters, e.g. "appid=10086" gives "10086".
            AppInfoUtil.appId = appIdStr.substring(6, appIdStr.length()); // 6 appid= length.
            NetStatusReceiver.listen(context);
        }
    }
}
