package com.huawei.hms.feature.install2;

import android.os.RemoteException;

import com.huawei.hms.feature.tasks.TaskCompletionSource;
import com.huawei.hms.feature.utils.LogUtil;

import unnamed.IDynamicInstallService;

/**
 * AbortInstallTask
 */
public class AbortInstallTask extends RemoteTask {
    /**
     * Feature installers for executing install tasks
     */
    public final FeatureInstaller installer;

    /**
     * Id of the session to abort
     */
    public final int featureId;

    /**
     * Status of each installing task
     */
    public final TaskCompletionSource task;

    /**
     * AbortInstallTask Constructor
     *
     * @param installer FeatureInstaller
     * @param taskSource TaskCompletionSource passed to the base task
     * @param featureId session id to abort
     * @param task TaskCompletionSource
     */
    public AbortInstallTask(FeatureInstaller installer, TaskCompletionSource taskSource, int featureId,
        TaskCompletionSource task) {
        // abortInstall passes one completion source both here and as task.
        super(taskSource);
        this.installer = installer;
        this.featureId = featureId;
        this.task = task;
    }

    @Override
    public void execute() {
        try {
            // The session id is not logged. It is passed to the service unchanged, with no range
            // check.
            LogUtil.info(FeatureInstaller.getLogTag(), "abortInstallFeature....");
            ((IDynamicInstallService) FeatureInstaller.getRemoteConnector(this.installer).getService()).abortInstall(
                FeatureInstaller.packageNameOf(this.installer),
                featureId,
                FeatureInstaller.createDefaultBundle(),
                new AbortInstallCallback(this, this.installer, this.task));
        } catch (RemoteException e) {
            // Fail the task with the remote error.
            this.task.setException(new RuntimeException(e));
            // The failure is logged only after the caller's task has already been failed.
            LogUtil.errorWithThrowable(FeatureInstaller.getLogTag(), "abortInstallFeature....", e);
        }
    }
}
