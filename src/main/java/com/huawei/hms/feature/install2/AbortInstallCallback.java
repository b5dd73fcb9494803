/*
 * Completes an abort request when the remote install service answers. The base callback first
 * releases the connector, and then the task source held by the originating AbortInstallTask gets a
 * null result.
 */
package com.huawei.hms.feature.install2;

import android.os.Bundle;
import android.os.RemoteException;

import com.huawei.hms.feature.tasks.TaskCompletionSource;

/**
 * AbortInstallCallback
 */
public class AbortInstallCallback extends FeatureCallback<Void> {
    public final AbortInstallTask abortTask;

    /**
     * construction for AbortInstallCallback
     *
     * @param abortTask AbortInstallTask
     * @param installer FeatureInstaller
     * @param taskSource TaskCompletionSource
     */
    public AbortInstallCallback(AbortInstallTask abortTask, FeatureInstaller installer,
        TaskCompletionSource taskSource) {
        super(installer, taskSource);
        this.abortTask = abortTask;
    }

    @Override
    public void onAbortInstallFeature(int status, Bundle tips) throws RemoteException {
        super.onAbortInstallFeature(status, tips);
        // The status and tips are not checked, so every abort reply completes the task
        // successfully.
        abortTask.task.setResult(null);
    }
}
