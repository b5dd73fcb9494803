package com.huawei.hms.feature.install2;

import android.os.RemoteException;

import com.huawei.hms.feature.tasks.TaskCompletionSource;
import com.huawei.hms.feature.utils.LogUtil;

import java.util.List;

import unnamed.IDynamicInstallService;

/**
 * DelayedInstallTask
 */
public class DelayedInstallTask extends RemoteTask {
    /**
     * instances of FeatureInstaller
     */
    public final FeatureInstaller installer;

    /**
     * names of modules to be installed
     */
    public final List featureNames;

    /**
     * Task marker
     */
    public final TaskCompletionSource task;

    /**
     * construction for DelayedInstallTask
     *
     * @param installer FeatureInstaller
     * @param taskSource TaskCompletionSource passed to the base task
     * @param names names of modules which will be installed
     * @param task TaskCompletionSource
     */
    public DelayedInstallTask(FeatureInstaller installer,
        TaskCompletionSource taskSource,
        List names,
        TaskCompletionSource task) {
        // delayedInstallFeatures passes one completion source both here and as task.
        super(taskSource);
        this.installer = installer;
        this.featureNames = names;
        this.task = task;
    }

    @Override
    public void execute() {
        try {
            // Logs the names before the remote call, so they appear even when the call fails.
            LogUtil.info(FeatureInstaller.getLogTag(), "delayedInstallFeature...." + featureNames);
            ((IDynamicInstallService) FeatureInstaller.getRemoteConnector(this.installer).getService()).delayedInstall(
                FeatureInstaller.packageNameOf(this.installer),
                FeatureInstaller.toFeatureBundles(this.featureNames),
                FeatureInstaller.createDefaultBundle(),
                new DelayedInstallCallback(this, this.installer, this.task));
        } catch (RemoteException e) {
            // The remote error fails the caller's task as a wrapped unchecked exception and is
            // logged after that.
            this.task.setException(new RuntimeException(e));
            LogUtil.errorWithThrowable(FeatureInstaller.getLogTag(), "delayedInstallFeature....exception", e);
        }
    }
}
