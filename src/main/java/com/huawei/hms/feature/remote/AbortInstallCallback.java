/*
 * Handles the remote side's abort-install reply: the base TaskCallback sees the code and bundle
 * first, then the abort runnable's callback is completed with null and a debug line is logged.
 */
package com.huawei.hms.feature.remote;

import android.os.Bundle;
import android.os.RemoteException;

import com.huawei.hms.feature.tasks.TaskCompletionSource;
import com.huawei.hms.feature.utils.Logger;

public class AbortInstallCallback extends TaskCallback<Void> {

    public final AbortInstallRunnable abortTask;

    public AbortInstallCallback(AbortInstallRunnable abortTask, TaskCompletionSource<Void> completer) {

        super(completer);

        this.abortTask = abortTask;

    }

    @Override
    public void onAbortInstallFeature(int rtnCode, Bundle bundle) throws RemoteException {

        super.onAbortInstallFeature(rtnCode, bundle);

        // Completes with null whatever rtnCode is; the code and bundle reach only the base class.
        abortTask.callback.setResult(null);

        Logger.d(RemoteApkInstallerProxy.getTag(), "cancel install notifyResult");

    }

}
