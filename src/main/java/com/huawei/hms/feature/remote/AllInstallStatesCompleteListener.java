/*
 * Hands the list of install states from a finished task to the remote result callback as one
 * bundle packed by InstallStateBundles.packStates. A RemoteException from that call is logged and
 * dropped, so the caller then gets no reply.
 */
package com.huawei.hms.feature.remote;

import android.os.RemoteException;

import com.huawei.hms.feature.model.InstallState;
import com.huawei.hms.feature.tasks.FeatureTask;
import com.huawei.hms.feature.tasks.listener.OnFeatureCompleteListener;
import com.huawei.hms.feature.utils.Logger;

import java.util.List;

import unnamed.IInstallResultCallback;

public class AllInstallStatesCompleteListener extends OnFeatureCompleteListener<List<InstallState>> {

    public final IInstallResultCallback callback;

    public final RemoteApkInstallerFacade facade;

    public AllInstallStatesCompleteListener(RemoteApkInstallerFacade facade, IInstallResultCallback callback) {
        this.facade = facade;
        this.callback = callback;
    }

    @Override
    public void onComplete(FeatureTask<List<InstallState>> task) {
        try {
            // Unlike the other completion listeners here, there is no success branch: the result
            // is packed and sent in every case.
            callback.onGetAllInstallStates(InstallStateBundles.packStates(task.getResult()));
        } catch (RemoteException e) {
            Logger.e(RemoteApkInstallerFacade.getTag(),
                "mInstallManager getAllInstallStates exception....no callback.");
        }
    }

}
