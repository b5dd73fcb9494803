package com.huawei.hms.feature.install2;

import android.os.RemoteException;

import com.huawei.hms.feature.tasks.TaskCompletionSource;
import com.huawei.hms.feature.utils.LogUtil;

import unnamed.IDynamicInstallService;

/**
 *  InstallStateTask
 */
public class InstallStateTask extends RemoteTask {
    /**
     * FeatureInstaller installer
     */
    public final FeatureInstaller installer;

    /**
     * Id of the session whose state is queried
     */
    public final int featureId;

    /**
     * Status of each installing task
     */
    public final TaskCompletionSource task;

    /**
     * InstallStateTask constructor
     *
     * @param installer FeatureInstaller
     * @param taskSource TaskCompletionSource passed to the base task
     * @param featureId session id of the InstallState
     * @param task TaskCompletionSource
     */
    public InstallStateTask(FeatureInstaller installer, TaskCompletionSource taskSource, int featureId,
        TaskCompletionSource task) {
        // getInstallState passes one completion source both here and as task.
        super(taskSource);
        this.installer = installer;
        this.featureId = featureId;
        this.task = task;
    }

    @Override
    public void execute() {
        try {
            // The session id is logged and passed to the service unchanged, with no range check.
            LogUtil.info(FeatureInstaller.getLogTag(), "getInstallState...." + featureId);
            ((IDynamicInstallService) FeatureInstaller.getRemoteConnector(this.installer).getService()).getInstallState(
                FeatureInstaller.packageNameOf(this.installer),
                featureId,
                FeatureInstaller.createDefaultBundle(),
                new InstallStateCallback(this, this.installer, this.task));
        } catch (RemoteException e) {
            // The remote error fails the caller's task as a wrapped unchecked exception and is
            // logged after that.
            this.task.setException(new RuntimeException(e));
            LogUtil.errorWithThrowable(FeatureInstaller.getLogTag(), "getInstallState....exception", e);
        }
    }
}
