/*
 * Completes a delayed-uninstall request when the remote service answers. The base callback
 * releases the connector first, and then the task source held by the originating
 * DelayedUninstallTask gets a null result.
 */
package com.huawei.hms.feature.install2;

import android.os.Bundle;
import android.os.RemoteException;

import com.huawei.hms.feature.tasks.TaskCompletionSource;

/**
 * DelayedUninstallCallback
 */
public class DelayedUninstallCallback extends FeatureCallback<Void> {
    public final DelayedUninstallTask uninstallTask;

    /**
     * construction for DelayedUninstallCallback
     *
     * @param uninstallTask DelayedUninstallTask
     * @param installer FeatureInstaller
     * @param taskSource TaskCompletionSource
     */
    public DelayedUninstallCallback(DelayedUninstallTask uninstallTask,
        FeatureInstaller installer,
        TaskCompletionSource taskSource) {
        super(installer, taskSource);
        this.uninstallTask = uninstallTask;
    }

    @Override
    public void onDelayedUninstallFeature(Bundle tips) throws RemoteException {
        super.onDelayedUninstallFeature(tips);
        // The tips bundle is not read; any reply of this kind counts as success.
        uninstallTask.task.setResult(null);
    }
}
