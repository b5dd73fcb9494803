/*
 * Completes a single-session state query. After the base callback releases the connector, the
 * reply bundle is parsed into one InstallState, which becomes the result of the query task's
 * source.
 */
package com.huawei.hms.feature.install2;

import android.os.Bundle;
import android.os.RemoteException;

import com.huawei.hms.feature.install.SessionStateBundles;
import com.huawei.hms.feature.model.InstallState;
import com.huawei.hms.feature.tasks.TaskCompletionSource;

/**
 * InstallStateCallback
 */
public class InstallStateCallback extends FeatureCallback<InstallState> {
    public final InstallStateTask stateTask;

    /**
     * construction for InstallStateCallback
     *
     * @param stateTask InstallStateTask
     * @param installer FeatureInstaller
     * @param taskSource TaskCompletionSource
     */
    public InstallStateCallback(InstallStateTask stateTask, FeatureInstaller installer,
        TaskCompletionSource taskSource) {
        super(installer, taskSource);
        this.stateTask = stateTask;
    }

    @Override
    public void onGetInstallState(int status, Bundle tips) throws RemoteException {
        super.onGetInstallState(status, tips);
        // The state is read from the tips bundle alone, through SessionStateBundles.
        InstallState sessionState = SessionStateBundles.parseSessionState(tips);
        stateTask.task.setResult(sessionState);
    }
}
