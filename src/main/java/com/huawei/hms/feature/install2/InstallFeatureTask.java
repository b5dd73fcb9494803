package com.huawei.hms.feature.install2;

import android.os.RemoteException;

import com.huawei.hms.feature.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Collection;

import unnamed.IDynamicInstallService;

/**
 * InstallFeatureTask
 */
public class InstallFeatureTask extends RemoteTask {
    /**
     * FeatureInstaller for installing feature
     */
    public final FeatureInstaller installer;

    /**
     * List of feature names to be installed
     */
    public final Collection featureNames;

    /**
     * List of language packs to be installed
     */
    public final Collection languages;

    /**
     * Entity of a specific installation task
     */
    public final TaskCompletionSource task;

    /**
     * Start time of installation
     */
    public final long startTimeMillis;

    /**
     * construction for InstallFeatureTask
     *
     * @param installer FeatureInstaller
     * @param taskSource TaskCompletionSource passed to the base task
     * @param featureNames feature names to be installed
     * @param languages languages to be installed
     * @param task TaskCompletionSource
     * @param startTimeMillis time of starting install
     */
    public InstallFeatureTask(FeatureInstaller installer, TaskCompletionSource taskSource, Collection featureNames,
        Collection languages, TaskCompletionSource task, long startTimeMillis) {
        // installFeatures passes the same completion source here and as task, so the base task and
        // the callback complete one caller task.
        super(taskSource);
        this.installer = installer;
        this.featureNames = featureNames;
        this.languages = languages;
        this.task = task;
        this.startTimeMillis = startTimeMillis;
    }

    @Override
    public void execute() {
        // Feature bundles come first and language bundles are appended after them. An empty
        // collection adds nothing, and a null one throws at size() in the builders.
        ArrayList features = FeatureInstaller.toFeatureBundles(this.featureNames);
        ArrayList languageBundles = FeatureInstaller.toLanguageBundles(this.languages);
        features.addAll(languageBundles); // add language

        try {
            ((IDynamicInstallService) FeatureInstaller.getRemoteConnector(this.installer).getService()).startInstall(
                FeatureInstaller.packageNameOf(this.installer),
                features,
                FeatureInstaller.createDefaultBundle(),
                new InstallFeatureCallback(this, this.installer, this.task));
        } catch (RemoteException e) {
            // Wraps the checked remote error so the caller's task fails with an unchecked
            // exception.
            this.task.setException(new RuntimeException(e));
        }
    }
}
