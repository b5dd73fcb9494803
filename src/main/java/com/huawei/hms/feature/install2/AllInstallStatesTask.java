package com.huawei.hms.feature.install2;

import android.os.RemoteException;

import com.huawei.hms.feature.tasks.TaskCompletionSource;
import com.huawei.hms.feature.utils.LogUtil;

import unnamed.IDynamicInstallService;

/**
 * AllInstallStatesTask
 */
public class AllInstallStatesTask extends RemoteTask {
    /**
     * Feature installers for executing install tasks
     */
    public final FeatureInstaller installer;

    /**
     * source of the task returned to the caller
     */
    public final TaskCompletionSource task;

    /**
     * AllInstallStatesTask Constructor
     *
     * @param installer FeatureInstaller
     * @param taskSource TaskCompletionSource passed to the base task
     * @param task task TaskCompletionSource
     */
    public AllInstallStatesTask(FeatureInstaller installer, TaskCompletionSource taskSource,
        TaskCompletionSource task) {
        // getAllInstallStates passes one completion source both here and as task.
        super(taskSource);
        this.installer = installer;
        this.task = task;
    }

    @Override
    public void execute() {
        try {
            // Takes no session id. The query is scoped only by the installer's package name and
            // the version bundle.
            LogUtil.info(FeatureInstaller.getLogTag(), "getAllInstallStates....");
            ((IDynamicInstallService) FeatureInstaller.getRemoteConnector(this.installer).getService())
                .getAllInstallStates(
                    FeatureInstaller.packageNameOf(this.installer),
                    FeatureInstaller.createDefaultBundle(),
                    new AllInstallStatesCallback(this, this.installer, this.task));
        } catch (RemoteException e) {
            // Mark the task as failed with the remote error.
            this.task.setException(new RuntimeException(e));
            // The failure is logged only after the caller's task has already been failed.
            LogUtil.errorWithThrowable(FeatureInstaller.getLogTag(), "getAllInstallStates....", e);
        }
    }
}
