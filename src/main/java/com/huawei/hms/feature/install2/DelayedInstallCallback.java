/*
 * Completes a delayed-install request when the remote service answers. The base callback releases
 * the connector first, and then the task source held by the originating DelayedInstallTask gets a
 * null result.
 */
package com.huawei.hms.feature.install2;

import android.os.Bundle;
import android.os.RemoteException;

import com.huawei.hms.feature.tasks.TaskCompletionSource;

/**
 * DelayedInstallCallback
 */
public class DelayedInstallCallback extends FeatureCallback<Void> {
    public final DelayedInstallTask installTask;

    /**
     * construction for DelayedInstallCallback
     *
     * @param installTask DelayedInstallTask
     * @param installer FeatureInstaller
     * @param taskSource TaskCompletionSource
     */
    public DelayedInstallCallback(DelayedInstallTask installTask,
        FeatureInstaller installer,
        TaskCompletionSource taskSource) {
        super(installer, taskSource);
        this.installTask = installTask;
    }

    @Override
    public void onDelayedInstallFeature(Bundle tips) throws RemoteException {
        super.onDelayedInstallFeature(tips);
        // The tips bundle is not read; any reply of this kind counts as success.
        installTask.task.setResult(null);
    }
}
