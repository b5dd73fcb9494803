/*
 * Receives the remote install reply. After the base class handles the code and bundle, the proxy
 * turns them into the install task's result, passing the original request so that an
 * already-installed answer can be reported to listeners.
 */
package com.huawei.hms.feature.remote;

import android.os.Bundle;
import android.os.RemoteException;

import com.huawei.hms.feature.tasks.TaskCompletionSource;

public class InstallCallback extends TaskCallback<Integer> {

    public final InstallFeatureTask installTask;

    public InstallCallback(InstallFeatureTask installTask, TaskCompletionSource<Integer> completer) {

        super(completer);

        this.installTask = installTask;

    }

    @Override
    public void onInstallFeature(int rtnCode, Bundle bundle) throws RemoteException {

        super.onInstallFeature(rtnCode, bundle);

        RemoteApkInstallerProxy.dispatchInstallResult(installTask.proxy, rtnCode, bundle, installTask.completer,
            installTask.request);

    }

}
