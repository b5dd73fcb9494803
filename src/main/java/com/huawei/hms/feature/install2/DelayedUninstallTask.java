package com.huawei.hms.feature.install2;

import android.os.RemoteException;

import com.huawei.hms.feature.tasks.TaskCompletionSource;
import com.huawei.hms.feature.utils.LogUtil;

import java.util.List;

import unnamed.IDynamicInstallService;

/**
 * DelayedUninstallTask
 */
public class DelayedUninstallTask extends RemoteTask {
    /**
     * instances of FeatureInstaller
     */
    public final FeatureInstaller installer;
    /**
     * names of modules to be uninstalled
     */
    public final List featureNames;

    /**
     * source of the task returned to the caller
     */
    public final TaskCompletionSource task;

    /**
     * construction for DelayedUninstallTask
     *
     * @param installer FeatureInstaller
     * @param taskSource TaskCompletionSource passed to the base task
     * @param names names of modules which will be uninstalled
     * @param task TaskCompletionSource
     */
    public DelayedUninstallTask(FeatureInstaller installer,
        TaskCompletionSource taskSource,
        List names,
        TaskCompletionSource task) {
        // delayedUninstallFeatures passes one completion source both here and as task.
        super(taskSource);
        this.installer = installer;
        this.featureNames = names;
        this.task = task;
    }

    @Override
    public void execute() {
        try {
            System.currentTimeMillis();
            // Logs the names before the remote call, so they appear even when the call fails.
            LogUtil.info(FeatureInstaller.getLogTag(), "delayedUninstallFeature...." + featureNames);
            ((IDynamicInstallService) FeatureInstaller.getRemoteConnector(this.installer).getService()).delayedUninstall(
                FeatureInstaller.packageNameOf(this.installer),
                FeatureInstaller.toFeatureBundles(this.featureNames),
                FeatureInstaller.createDefaultBundle(),
                new DelayedUninstallCallback(this, this.installer, this.task));
        } catch (RemoteException e) {
            // The remote error fails the caller's task as a wrapped unchecked exception and is
            // logged after that. The names are sent tagged as features.
            this.task.setException(new RuntimeException(e));
            LogUtil.errorWithThrowable(FeatureInstaller.getLogTag(), "delayedUninstallFeature....exception", e);
        }
    }
}
