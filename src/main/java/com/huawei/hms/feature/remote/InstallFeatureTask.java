/*
 * Performs one install request on the remote side when the connector runs it. The request's module
 * names are packed into a bundle and sent to the binder together with an InstallCallback, which
 * later completes the same completion source.
 */
package com.huawei.hms.feature.remote;

import android.os.RemoteException;

import com.huawei.hms.feature.model.FeatureInstallRequest;
import com.huawei.hms.feature.tasks.TaskCompletionSource;
import com.huawei.hms.feature.utils.Logger;

public class InstallFeatureTask implements Runnable {

    public final RemoteApkInstallerProxy proxy;

    public final FeatureInstallRequest request;

    public final TaskCompletionSource<Integer> completer;

    public InstallFeatureTask(
        RemoteApkInstallerProxy proxy, FeatureInstallRequest request, TaskCompletionSource<Integer> completer) {

        this.proxy = proxy;

        this.request = request;

        this.completer = completer;

    }

    @Override
    public void run() {

        try {

            RemoteApkInstallerProxy.getConnector(proxy).getBinderInterface().installFeature(
                InstallStateBundles.packModuleNames(request.getModuleNames()), new InstallCallback(this, completer));

        } catch (RemoteException e) {

            // If the binder call throws, no callback will arrive, so the task is failed here with
            // the RemoteException wrapped in a RuntimeException.
            Logger.e(RemoteApkInstallerProxy.getTag(), "mRemoteApkConnector getBinderInterface installFeature failed.");

            completer.setException(new RuntimeException(e));

        }

    }

}
