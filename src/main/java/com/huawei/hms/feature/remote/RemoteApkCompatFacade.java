package com.huawei.hms.feature.remote;

import android.content.Context;
import android.os.RemoteException;

import com.huawei.hms.feature.IObjectWrapper;
import com.huawei.hms.feature.RemoteDynamicCompat;
import com.huawei.hms.feature.dynamicinstall.FeatureCompat;
import com.huawei.hms.feature.log.Logger;

/**
 * Remote dynamic install.
 *
 */
public class RemoteApkCompatFacade extends RemoteDynamicCompat.RemoteDynamicCompatStub {
    public static final String TAG = RemoteApkCompatFacade.class.getSimpleName();

    @Override
    public void install(IObjectWrapper iObjectWrapper) throws RemoteException {
        Logger.debug("LocalApk-FeatureCompat", "RemoteApkCompatFacade install");
        try {
            // Exceptions are logged and rethrown as RemoteException, so this call reports an install
            // failure back to the caller.
            FeatureCompat.install((Context) ActivityWrapper.unwrap(iObjectWrapper));
        } catch (Exception e) {
            Logger.warn(TAG, "RemoteApkCompatFacade install failed.");
            throw new RemoteException("RemoteApkCompatFacade install failed: " + e.getMessage());
        }
    }
}
