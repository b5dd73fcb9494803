/*
 * Application start-up. It initialises the global contexts and sets the app id and the device id.
 * It then prepares external storage and the crash handler, tracks the foreground through activity
 * lifecycle callbacks, and registers two receivers that stay for the life of the process.
 */
package com.huawei.ar.remoteassistance;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;

import com.huawei.ar.remoteassistance.common.receiver.HmsBroadcastReceiver;
import com.huawei.ar.remoteassistance.common.utils.AppIdUtil;
import com.huawei.ar.remoteassistance.common.utils.CrashHandler;
import com.huawei.ar.remoteassistance.common.utils.DeviceUtil;
import com.huawei.ar.remoteassistance.common.utils.ForegroundTracker;
import com.huawei.ar.remoteassistance.websocket.NetStatusReceiver;

import unnamed.AppContext;
import unnamed.ExternalStorage;
import unnamed.SystemContext;

/**
 * The application: sets up what the code reads from the start (contexts, log storage, crash handler, foreground
 * tracking) and registers the receivers of HMS account changes and of network changes.
 */
public class RemoteAssistanceApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.init(this);
        SystemContext.init(this);
        SystemContext.setAppId(AppIdUtil.getAppId());
        SystemContext.setAppToken(DeviceUtil.getDeviceId());
        ExternalStorage.getInstance().init();
        new CrashHandler().init();
        registerActivityLifecycleCallbacks(new ForegroundTracker());
        // The account receiver takes broadcasts sent by other apps, so it is exported; the
        // connectivity receiver is not.
        register(new HmsBroadcastReceiver(), HmsBroadcastReceiver.createIntentFilter(), true);
        register(new NetStatusReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), false);
    }

    private void register(BroadcastReceiver receiver, IntentFilter filter, boolean fromOtherApps) {
        // The export flags exist from API 33 (TIRAMISU); older versions use the two-argument call,
        // which takes no flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, fromOtherApps ? Context.RECEIVER_EXPORTED : Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }
}
