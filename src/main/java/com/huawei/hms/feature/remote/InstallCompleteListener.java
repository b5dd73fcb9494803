/*
 * Sends the result of a local install task back across the remote result callback. On success the
 * task's Integer result is the code, sent with an empty bundle; on failure the code is always -1
 * and the bundle comes from the facade's error conversion of the task exception.
 */
package com.huawei.hms.feature.remote;

import android.os.Bundle;
import android.os.RemoteException;

import com.huawei.hms.feature.tasks.FeatureTask;
import com.huawei.hms.feature.tasks.listener.OnFeatureCompleteListener;
import com.huawei.hms.feature.utils.Logger;

import unnamed.IInstallResultCallback;

public class InstallCompleteListener extends OnFeatureCompleteListener<Integer> {

    public final IInstallResultCallback callback;

    public final RemoteApkInstallerFacade facade;

    public InstallCompleteListener(RemoteApkInstallerFacade facade, IInstallResultCallback mInstallCallback) {
        this.facade = facade;
        this.callback = mInstallCallback;
    }

    @Override
    public void onComplete(FeatureTask<Integer> task) {
        try {
            if (task.isSuccessful()) {
                Logger.d(RemoteApkInstallerFacade.getTag(), "proxy:install success..");
                callback.onInstallFeature(task.getResult(), new Bundle());
            } else {
                Logger.d(RemoteApkInstallerFacade.getTag(), "proxy:install failed..");
                callback.onInstallFeature(-1, RemoteApkInstallerFacade.errorBundle(facade, task.getException()));
            }
        } catch (RemoteException e) {
            Logger.e(RemoteApkInstallerFacade.getTag(), "mInstallManager installFeature failed.");
        }
    }

}
