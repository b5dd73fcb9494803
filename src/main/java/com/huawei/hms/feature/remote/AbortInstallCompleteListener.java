/*
 * Reports the outcome of an abort-install task back over the remote result callback. When the task
 * finishes, success sends the stored code with an empty bundle, and failure sends the same code
 * with an error bundle that the facade builds from the task's exception. A failed remote call is
 * only logged.
 */
package com.huawei.hms.feature.remote;

import android.os.Bundle;
import android.os.RemoteException;

import com.huawei.hms.feature.tasks.FeatureTask;
import com.huawei.hms.feature.tasks.listener.OnFeatureCompleteListener;
import com.huawei.hms.feature.utils.Logger;

import unnamed.IInstallResultCallback;

public class AbortInstallCompleteListener extends OnFeatureCompleteListener<Void> {

    public final int code;

    public final IInstallResultCallback callback;

    public final RemoteApkInstallerFacade facade;

    public AbortInstallCompleteListener(RemoteApkInstallerFacade facade, IInstallResultCallback callback, int code) {
        this.facade = facade;
        this.callback = callback;
        this.code = code;
    }

    @Override
    public void onComplete(FeatureTask<Void> task) {
        try {
            if (task.isSuccessful()) {
                callback.onAbortInstallFeature(code, new Bundle());
            } else {
                callback.onAbortInstallFeature(code, RemoteApkInstallerFacade.errorBundle(facade, task.getException()));
                Logger.e(RemoteApkInstallerFacade.getTag(), "mInstallManager abortInstallFeature error.");
            }
        } catch (RemoteException e) {
            Logger.e(RemoteApkInstallerFacade.getTag(),
                "mInstallManager abortInstallFeature exception....no callback");
        }
    }

}
