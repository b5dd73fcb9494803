/*
 * Relays the end of a delayed-uninstall task to the remote result callback. Success sends an empty
 * bundle, while failure sends the facade's error bundle built from the task exception and logs the
 * error. No return code is part of this reply.
 */
package com.huawei.hms.feature.remote;

import android.os.Bundle;
import android.os.RemoteException;

import com.huawei.hms.feature.tasks.FeatureTask;
import com.huawei.hms.feature.tasks.listener.OnFeatureCompleteListener;
import com.huawei.hms.feature.utils.Logger;

import unnamed.IInstallResultCallback;

public class DelayedUninstallCompleteListener extends OnFeatureCompleteListener<Void> {

    public final IInstallResultCallback callback;

    public final RemoteApkInstallerFacade facade;

    public DelayedUninstallCompleteListener(RemoteApkInstallerFacade facade, IInstallResultCallback callback) {
        this.facade = facade;
        this.callback = callback;
    }

    @Override
    public void onComplete(FeatureTask<Void> task) {
        try {
            if (task.isSuccessful()) {
                callback.onDelayedUninstallFeature(new Bundle());
            } else {
                callback.onDelayedUninstallFeature(RemoteApkInstallerFacade.errorBundle(facade, task.getException()));
                Logger.e(RemoteApkInstallerFacade.getTag(), "mInstallManager delayedUninstallFeature error.");
            }
        } catch (RemoteException e) {
            Logger.e(RemoteApkInstallerFacade.getTag(),
                "mInstallManager delayedUninstallFeature exception....no callback.");
        }
    }

}
