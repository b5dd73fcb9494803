/*
 * Loads the remote installer facade through the remote class loader, calls create on it with the
 * wrapped context, and exposes it through getBinderInterface. Work passed to doRequest runs on a
 * background HandlerThread named after handlerName. Threads are kept in a static map, so
 * connectors that share a name share one thread.
 */
package com.huawei.hms.feature.remote;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import com.huawei.hms.feature.RemoteDynamicInstall;
import com.huawei.hms.feature.log.Logger;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Connector to the remote dynamic installer.
 *
 */
public class RemoteApkConnector {
    public static final String TAG = RemoteApkConnector.class.getSimpleName();

    /**
     * Keyed by handler name. No code here removes entries, so each started thread keeps running
     * once created.
     */
    public static final Map<String, Handler> handlers = Collections.synchronizedMap(new HashMap<>());

    public RemoteDynamicInstall remoteInstaller;

    public String handlerName;

    public RemoteApkConnector(Context context, String handler) {
        handlerName = handler;
        ClassLoader remoteClassLoader = RemoteFeatureManager.getInstance(context).remoteClassLoader();
        if (remoteClassLoader == null) {
            Logger.error(TAG, "The remoteClassLoader is null.");
            // remoteInstaller stays null in this case, so getBinderInterface returns null.
            return;
        }
        try {
            remoteInstaller = RemoteDynamicInstall.RemoteDynamicInstallStub.asInterface((IBinder) remoteClassLoader.loadClass("com.huawei.hms.feature.remote.RemoteApkInstallerFacade").newInstance());
            remoteInstaller.create(ActivityWrapper.wrap(context));
        } catch (Exception e) {
            Logger.error(TAG, "Get mRemoteDynamicInstall failed.");
        }
    }

    private Handler getHandler() {
        synchronized (handlers) {
            // The check and the insert run under the map's own lock, so two connectors with the
            // same name cannot start two threads.
            if (!handlers.containsKey(handlerName)) {
                HandlerThread thread = new HandlerThread(handlerName, 10);
                thread.start();
                handlers.put(handlerName, new Handler(thread.getLooper()));
            }
            return handlers.get(handlerName);
        }
    }

    /**
     * Used for execution in the handler thread of this connector.
     *
     * @param task Runnable that processes the interface method.
     */
    public final void doRequest(Runnable task) {
        getHandler().post(task);
    }

    /**
     * Get the remote RemoteDynamicInstall interface;
     * @return Remote install interface;
     */
    public RemoteDynamicInstall getBinderInterface() {
        return remoteInstaller;
    }
}
