/*
 * Client-side entry point for asking a remote install service to install, uninstall, abort or
 * report on feature modules and language packs. Each public request method creates one
 * TaskCompletionSource, wraps it in a RemoteTask subclass, submits it to the shared
 * RemoteConnector and returns the source's task at once. That task later completes from the
 * matching callback or from a RemoteException caught in the task's execute. The constructor picks
 * the service intent and binder factory from the app channel, and the static helpers build request
 * bundles and route install replies into handleInstallResult.
 */
package com.huawei.hms.feature.install2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.huawei.hms.feature.market.MarketUtil;
import com.huawei.hms.feature.model.FeatureInstallException;
import com.huawei.hms.feature.model.InstallState;
import com.huawei.hms.feature.tasks.FeatureTask;
import com.huawei.hms.feature.tasks.TaskCompletionSource;
import com.huawei.hms.feature.utils.ChannelUtil;
import com.huawei.hms.feature.utils.ErrorCodeUtil;
import com.huawei.hms.feature.utils.LogUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.IDynamicInstallService;

/**
 * module installer
 */

public class FeatureInstaller {
    /**
     * service name for dynamic loading Application
     */
    public static final String dynamicServiceAction = "com.huawei.hwouc.dynamic.action.DynamicService";

    /**
     * Log tag shared with the task classes through getLogTag.
     */
    public static final String LOGTAG = "LocalApk-" + FeatureInstaller.class.getSimpleName();

    public final Context appContext;

    /**
     * packageName of current application
     */
    public final String packageName;

    /**
     * handler on the main looper
     */
    public Handler mainHandler;

    /**
     * intent used to bind the remote service
     */
    public Intent connectIntent;

    /**
     * construction for FeatureInstaller
     *
     * @param appContext Context
     * @param packageName String
     */
    public FeatureInstaller(Context appContext, String packageName) {
        this.appContext = appContext;
        this.packageName = packageName;
        // The handler runs on the main looper, so a SessionStateNotifier posted from
        // handleInstallResult runs on the main thread, whichever thread delivered the reply.
        this.mainHandler = new Handler(Looper.getMainLooper());
        // A channel equal to "hota" selects HotaConnectorFactory and the intent for that channel.
        // Any other channel, including null (TextUtils.equals handles null), uses the market
        // package's service with GalleryConnectorFactory. Both connectors are given the
        // application context.
        if (TextUtils.equals("hota", ChannelUtil.getChannel(this.appContext))) {
            this.connectIntent = new Intent(dynamicServiceAction).setPackage("com.huawei.android.hwouc");
            this.connector =
                new RemoteConnector<>(this.appContext.getApplicationContext(), "mRemoteConnector", this.connectIntent,
                    new HotaConnectorFactory(this));
        } else {
            this.connectIntent =
                new Intent("com.huawei.appgallery.dynamic.action.DynamicService")
                    .setPackage(MarketUtil.getMarketPackage(appContext));
            this.connector = new RemoteConnector<>(
                this.appContext.getApplicationContext(), "mRemoteConnector", this.connectIntent,
                    new GalleryConnectorFactory(this));
        }
    }

    /**
     * FeatureInstaller constructor
     *
     * @param appContext Context
     */
    public FeatureInstaller(Context appContext) {
        // Defaults the package name to the given context's own package.
        this(appContext, appContext.getPackageName());
    }

    /**
     * Set once by the constructor; every request submission and every callback release goes
     * through this connector.
     */
    public RemoteConnector<IDynamicInstallService> connector;

    public static Bundle createDefaultBundle() {
        // Every request's options bundle is just the version bundle.
        return createVersionBundle();
    }

    private FeatureInstallException toInstallException(Bundle provideInstallState) {
        // A null reply bundle maps straight to code -100, without consulting ErrorCodeUtil.
        if (provideInstallState == null) {
            LogUtil.error(LOGTAG, "Inner error: " + " sessionid is " + -1 + " and stateBundle is null");
            return new FeatureInstallException(-100);
        }
        String errorMsg = provideInstallState.getString("String.resultDesc");
        // An empty or missing description falls back to "Inner error" and is only logged, not
        // stored in the exception.
        errorMsg = TextUtils.isEmpty(errorMsg) ? "Inner error": errorMsg;
        // Bundle.getInt yields 0 when the key is absent, so a bundle with no result is mapped from
        // code 0.
        int hwMarketErrorCode = provideInstallState.getInt("int.result");
        LogUtil.error(LOGTAG, "Get error from hw marke " + ", marketErrorCode is " + hwMarketErrorCode
            + ", errorMsg is " + errorMsg);
        int errorCode = ErrorCodeUtil.fromMarketErrorCode(hwMarketErrorCode);

        FeatureInstallException exception = new FeatureInstallException(errorCode);


        return exception;
    }

    /**
     * package name the installer works for
     *
     * @param installer the installer
     * @return package name of the installer
     */
    public static String packageNameOf(FeatureInstaller installer) {
        return installer.packageName;
    }

    /**
     * Raw-typed bridge used by the task classes; it delegates to buildFeatureBundles.
     */
    public static ArrayList toFeatureBundles(Collection names) {
        return buildFeatureBundles(names);
    }

    private void handleInstallResult(int status, Bundle tips, TaskCompletionSource<Integer> task,
        long startTimeMillis, Collection<String> featureNames, Collection<String> languages) {
        // Only status -1 counts as failure; any other status, including 0, becomes the task result
        // unchanged. For example, status 5 gives the result 5. Status -1 with tips that
        // ErrorCodeUtil maps to 10 gives the result 0 plus a state notification on the main
        // thread.
        if (-1 == status) {
            FeatureInstallException exception = toInstallException(tips);
            // Error code 10 is treated as success: the task gets 0, and listeners receive an empty
            // session state through SessionStateNotifier.
            if (exception.getErrorCode() == 10) {
                LogUtil.debug(LOGTAG, "error code:10. "
                    + "feature has already installed. Please do not worry, do nothing.");
                task.setResult(0);
                this.mainHandler.post(new SessionStateNotifier(this));
            } else {
                task.setException(exception);
            }
        } else {
            task.setResult(status);
        }
    }

    /**
     * Static entry that lets InstallFeatureCallback reach the private result handler.
     */
    public static void dispatchInstallResult(FeatureInstaller installer,
        int status,
        Bundle tips,
        TaskCompletionSource task,
        long startTimeMillis,
        Collection featureNames,
        Collection languages) {
        installer.handleInstallResult(status, tips, task, startTimeMillis, featureNames, languages);
    }

    public static RemoteConnector getRemoteConnector(FeatureInstaller installer) {
        return installer.connector;
    }

    public static String getLogTag() {
        return LOGTAG;
    }

    public static ArrayList toLanguageBundles(Collection languages) {
        return buildLanguageBundles(languages);
    }

    public static Context getAppContext(FeatureInstaller installer) {
        return installer.appContext;
    }

    /**
     * Builds one bundle per language, with target "language" and the language as value, in
     * iteration order; for example, ["en", "fr"] gives two bundles. An empty collection gives an
     * empty list, and a null one throws at size().
     */
    public static ArrayList<Bundle> buildLanguageBundles(Collection<String> languages) {
        ArrayList<Bundle> target = new ArrayList<Bundle>(languages.size());
        for (String language : languages) {
            Bundle bundle = new Bundle();
            bundle.putString("String.target", "language");
            bundle.putString("String.value", language);
            target.add(bundle);
        }
        return target;
    }

    /**
     * bundles describing the modules to request
     *
     * @param featureNames names of modules
     * @return one bundle per module
     */
    public static ArrayList<Bundle> buildFeatureBundles(Collection<String> featureNames) {
        // Each module name becomes a bundle with target "feature". InstallFeatureTask appends the
        // language bundles after these, so in an install request the features come before the
        // languages.
        ArrayList<Bundle> target = new ArrayList<Bundle>(featureNames.size());
        for (String feature : featureNames) {
            Bundle bundle = new Bundle();
            bundle.putString("String.target", "feature");
            bundle.putString("String.value", feature);
            target.add(bundle);
            LogUtil.info(LOGTAG, "start add new feature " + featureNames);
        }
        return target;
    }

    /**
     * generate version bundle
     *
     * @return version bundle
     */
    public static Bundle createVersionBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("version", 1);
        return bundle;
    }

    /**
     * Call delayedUninstall api to uninstall the specified feature module.
     *
     * @param names Feature module name list.
     * @return FeatureTask
     */
    public final FeatureTask<Void> delayedUninstallFeatures(List<String> names) {
        // The same source is passed both to the base RemoteTask and as the callback's target, so
        // both share the one task returned here.
        Object initTaskSource = new TaskCompletionSource();
        this.connector.submit(new DelayedUninstallTask(this, (TaskCompletionSource)initTaskSource,
            names,
            (TaskCompletionSource)initTaskSource));
        return ((TaskCompletionSource)initTaskSource).getTask();
    }
    /**
     * Call getAllInstallStates api to get state of all modules being installed or uninstalled
     *
     * @return FeatureTask<List<InstallState>>
     */
    public final FeatureTask<List<InstallState>> getAllInstallStates() {
        System.currentTimeMillis();
        // The returned task completes with the parsed state list, or with a RuntimeException
        // wrapping a RemoteException thrown while calling the service.
        Object initTaskSource = new TaskCompletionSource();
        this.connector.submit(
            new AllInstallStatesTask(this, (TaskCompletionSource)initTaskSource,
                (TaskCompletionSource)initTaskSource));
        return ((TaskCompletionSource)initTaskSource).getTask();
    }

    /**
     * getInstallState
     *
     * @param sessionId sessionId
     * @return FeatureTask<InstallState>
     */
    public final FeatureTask<InstallState> getInstallState(int sessionId) {
        System.currentTimeMillis();
        // The session id is forwarded unchanged, and the task completes with the single parsed
        // state for that session.
        Object initTaskSource = new TaskCompletionSource();
        this.connector.submit(
            new InstallStateTask(this, (TaskCompletionSource)initTaskSource, sessionId,
                (TaskCompletionSource)initTaskSource));
        return ((TaskCompletionSource)initTaskSource).getTask();
    }

    /**
     * abortInstall
     *
     * @param sessionId sessionId
     * @return FeatureTask <Void>
     */
    public final FeatureTask<Void> abortInstall(int sessionId) {
        System.currentTimeMillis();
        // Completes with null once the service answers the abort, whatever status it reports.
        Object initTaskSource = new TaskCompletionSource();
        this.connector.submit(
            new AbortInstallTask(this, (TaskCompletionSource)initTaskSource, sessionId,
                (TaskCompletionSource)initTaskSource));
        return ((TaskCompletionSource)initTaskSource).getTask();
    }

    /**
     * Call installFeatures api to install the specified feature module and language pack at one time.
     *
     * @param featureNames feature Module list
     * @param languages List of languages used in feature modules
     * @return FeatureTask<Integer>
     */
    public final FeatureTask<Integer> installFeatures(Collection<String> featureNames,
        Collection<String> languages) {
        // The start time is taken here, when the request is made, not when the queued task
        // executes.
        long startTimeMillis = System.currentTimeMillis();
        Object initTaskSource = new TaskCompletionSource();
        // Feature names and languages are sent together in one startInstall call, and the result
        // follows handleInstallResult's status rules.
        this.connector.submit(new InstallFeatureTask(this, (TaskCompletionSource)initTaskSource,
            featureNames,
            languages,
            (TaskCompletionSource)initTaskSource,
            startTimeMillis));
        return ((TaskCompletionSource)initTaskSource).getTask();
    }

    /**
     * delayedInstallFeatures
     *
     * @param featureNames feature Module list
     * @return FeatureTask<Void>
     */
    public final FeatureTask<Void> delayedInstallFeatures(List<String> featureNames) {
        System.currentTimeMillis();
        Object initTaskSource = new TaskCompletionSource();
        // Completes with null on any service reply to the delayed-install request.
        this.connector.submit(
            new DelayedInstallTask(this, (TaskCompletionSource)initTaskSource, featureNames,
                (TaskCompletionSource)initTaskSource));
        return ((TaskCompletionSource)initTaskSource).getTask();
    }

    /**
     * Used by FeatureCallback to release the connector after every reply.
     */
    public RemoteConnector<IDynamicInstallService> getConnector() {
        return this.connector;
    }

}
