/*
 * Routes the service's reply to a startInstall request back into FeatureInstaller. After the base
 * callback releases the connector, the status and tips go to dispatchInstallResult along with the
 * data stored on the InstallFeatureTask that made this callback. That method then chooses between
 * a numeric result and a FeatureInstallException.
 */
package com.huawei.hms.feature.install2;

import android.os.Bundle;
import android.os.RemoteException;

import com.huawei.hms.feature.tasks.TaskCompletionSource;

/**
 * InstallFeatureCallback
 */
public class InstallFeatureCallback extends FeatureCallback<Integer> {
    public final InstallFeatureTask installTask;

    /**
     * construction for InstallFeatureCallback
     *
     * @param installTask InstallFeatureTask
     * @param installer FeatureInstaller
     * @param taskSource TaskCompletionSource
     */
    public InstallFeatureCallback(InstallFeatureTask installTask, FeatureInstaller installer,
        TaskCompletionSource taskSource) {
        super(installer, taskSource);
        this.installTask = installTask;
    }

    @Override
    public void onInstallFeature(int status, Bundle tips) throws RemoteException {
        super.onInstallFeature(status, tips);
        FeatureInstaller.dispatchInstallResult(installTask.installer,
            status,
            tips,
            installTask.task,
            installTask.startTimeMillis,
            installTask.featureNames,
            installTask.languages);
    }
}
