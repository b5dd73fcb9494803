/*
 * Answers a remote get-install-state request once the local task completes. Success sends the
 * stored code with the state wrapped by InstallStateBundles, while failure sends -1 with the
 * facade's error bundle and logs the error. If the reply itself throws, only a log line is
 * written.
 */
package com.huawei.hms.feature.remote;

import android.os.RemoteException;

import com.huawei.hms.feature.model.InstallState;
import com.huawei.hms.feature.tasks.FeatureTask;
import com.huawei.hms.feature.tasks.listener.OnFeatureCompleteListener;
import com.huawei.hms.feature.utils.Logger;

import unnamed.IInstallResultCallback;

public class InstallStateCompleteListener extends OnFeatureCompleteListener<InstallState> {

    public final RemoteApkInstallerFacade facade;

    public final IInstallResultCallback callback;

    /**
     * Passed back unchanged as the return code on success; failures ignore it and report -1.
     */
    public final int code;

    public InstallStateCompleteListener(RemoteApkInstallerFacade facade, IInstallResultCallback callback, int code) {
        this.facade = facade;
        this.callback = callback;
        this.code = code;
    }

    @Override
    public void onComplete(FeatureTask<InstallState> task) {
        try {
            if (task.isSuccessful()) {
                callback.onGetInstallState(code, InstallStateBundles.wrapState(task.getResult()));
            } else {
                callback.onGetInstallState(-1, RemoteApkInstallerFacade.errorBundle(facade, task.getException()));
                Logger.e(RemoteApkInstallerFacade.getTag(), "mInstallManager getInstallState error.");
            }
        } catch (RemoteException e) {
            Logger.e(RemoteApkInstallerFacade.getTag(), "mInstallManager getInstallState exception....no callback.");
        }
    }

}
