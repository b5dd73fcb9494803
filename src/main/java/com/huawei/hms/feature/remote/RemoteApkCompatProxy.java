/*
 * Runs a feature compat install through a RemoteDynamicCompat loaded from the remote class loader,
 * creating it on first use and caching it in a static field. install returns false when the loader
 * is missing, when the facade cannot be loaded, or when the remote call throws RemoteException,
 * and it returns true otherwise.
 */
package com.huawei.hms.feature.remote;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.huawei.hms.feature.RemoteDynamicCompat;
import com.huawei.hms.feature.log.Logger;

/**
 * Remote dynamic install proxy.
 *
 */
public class RemoteApkCompatProxy {
    public static final String TAG = RemoteApkCompatProxy.class.getSimpleName();
    /**
     * Shared by every call; once it is set, later calls reuse it and skip class loading.
     */
    public static RemoteDynamicCompat remoteCompat;

    /**
     * Remote dynamic install.
     * @param context context
     * @return whether the remote install succeeded.
     */
    public static boolean install(Context context) {
        if (remoteCompat == null) {
            ClassLoader remoteClassLoader = RemoteFeatureManager.getInstance(context).remoteClassLoader();
            if (remoteClassLoader == null) {
                Logger.error(TAG, "The remoteClassLoader is null.");
                return false;
            }
            try {
                // Any failure in loading, instantiating or casting the facade leaves remoteCompat
                // null, so the next call tries again.
                remoteCompat = RemoteDynamicCompat.RemoteDynamicCompatStub.asInterface((IBinder) remoteClassLoader.loadClass("com.huawei.hms.feature.remote.RemoteApkCompatFacade").newInstance());
            } catch (Exception e) {
                Logger.error(TAG, "Get mRemoteDynamicCompat failed.");
                return false;
            }
        }

        if (remoteCompat != null) {
            try {
                remoteCompat.install(ActivityWrapper.wrap(context));
            } catch (RemoteException e) {
                Logger.error(TAG, "mRemoteDynamicCompat install failed.");
                return false;
            }
            Logger.info(TAG, "mRemoteDynamicCompat install success.");
            return true;
        }
        return false;
    }
}
