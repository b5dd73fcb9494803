/*
 * Relays the end of a delayed-install task to the remote result callback. Success sends an empty
 * bundle, while failure sends the facade's error bundle for the task exception and logs it. Unlike
 * the install reply, there is no return code.
 */
package com.huawei.hms.feature.remote;

import android.os.Bundle;
import android.os.RemoteException;

import com.huawei.hms.feature.tasks.FeatureTask;
import com.huawei.hms.feature.tasks.listener.OnFeatureCompleteListener;
import com.huawei.hms.feature.utils.Logger;

import unnamed.IInstallResultCallback;

public class DelayedInstallCompleteListener extends OnFeatureCompleteListener<Void> {

    public final IInstallResultCallback callback;

    public final RemoteApkInstallerFacade facade;

    public DelayedInstallCompleteListener(RemoteApkInstallerFacade facade, IInstallResultCallback callback) {
        this.facade = facade;
        this.callback = callback;
    }

    @Override
    public void onComplete(FeatureTask<Void> task) {
        try {
            if (task.isSuccessful()) {
                callback.onDelayedInstallFeature(new Bundle());
            } else {
                callback.onDelayedInstallFeature(RemoteApkInstallerFacade.errorBundle(facade, task.getException()));
                Logger.e(RemoteApkInstallerFacade.getTag(), "mInstallManager delayedInstallFeature error.");
            }
        } catch (RemoteException e) {
            Logger.e(RemoteApkInstallerFacade.getTag(),
                "mInstallManager delayedInstallFeature exception....no callback.");
        }
    }

}
