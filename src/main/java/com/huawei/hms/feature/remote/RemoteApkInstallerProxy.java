/*
 * Implements the feature install manager by forwarding each call to a remote APK over the binder
 * interface of a RemoteApkConnector. Task-returning calls create a TaskCompletionSource, queue a
 * runnable on the connector and return the task at once; the runnables and their callbacks later
 * complete it through the static accessors here. State updates arrive through one shared
 * InstallStateCallback and fan out to the locally registered listeners. The remote registration
 * follows the local set: it is made when the set reaches one entry and removed when the set
 * becomes empty. Direct binder calls swallow RemoteException and return a default.
 */
package com.huawei.hms.feature.remote;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;

import com.huawei.hms.feature.RemoteStateUpdate;
import com.huawei.hms.feature.install.FeatureInstallManager;
import com.huawei.hms.feature.listener.InstallStateListener;
import com.huawei.hms.feature.model.FeatureInstallException;
import com.huawei.hms.feature.model.FeatureInstallRequest;
import com.huawei.hms.feature.model.InstallState;
import com.huawei.hms.feature.tasks.FeatureTask;
import com.huawei.hms.feature.tasks.TaskCompletionSource;
import com.huawei.hms.feature.utils.BundleUtils;
import com.huawei.hms.feature.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class RemoteApkInstallerProxy implements FeatureInstallManager {

    public static final String TAG = "LocalApk-" + RemoteApkInstallerProxy.class.getSimpleName();

    /**
     * Holds the local listeners. Because it is a HashSet, adding the same listener twice keeps one
     * entry, and its size drives the remote registration below.
     */
    public Set<InstallStateListener> listeners = new HashSet<>();

    /**
     * One callback object serves the whole proxy, so unregister passes the same instance that
     * register gave the remote side.
     */
    public RemoteStateUpdate installStateCallback = new InstallStateCallback(this);

    public RemoteApkConnector connector;

    public RemoteApkInstallerProxy(Context context) {

        Logger.i(TAG, "RemoteApkInstallerProxy init");

        connector = new RemoteApkConnector(context, "remote-apk");

    }

    /**
     * Builds the failure for an install reply. A null bundle maps to code -100; otherwise the
     * bundle's error_code int is used, which Bundle.getInt reads as 0 when the key is absent.
     */
    private FeatureInstallException toInstallException(Bundle bundle) {

        if (bundle == null) {

            Logger.e(TAG, "Inner error:  bundle from remote apk is null");

            return new FeatureInstallException(-100);

        }

        int code = bundle.getInt("error_code");

        return new FeatureInstallException(code);

    }

    /**
     * Asks the remote side to start the user confirmation for a state, sending the activity
     * wrapped for transport. Returns false if the binder call throws, otherwise whatever the
     * remote returns.
     */
    @Override
    public boolean triggerUserConfirm(
        InstallState state, Activity activity, int requestCode) throws IntentSender.SendIntentException {

        boolean ret = false;

        try {

            ret = connector.getBinderInterface().triggerUserConfirm(state, ActivityWrapper.wrap(activity),
                requestCode);

            Logger.d(TAG, "triggerUserConfirm");

        } catch (RemoteException e) {

            Logger.e(TAG, "Execute remote triggerUserConfirm error.");

        }

        return ret;

    }

    @Override
    public void registerInstallListener(InstallStateListener listener) {

        listeners.add(listener);

        // only the first local listener registers the remote callback
        if (listeners.size() == 1) {

            try {

                connector.getBinderInterface().registerInstallListener(installStateCallback);

                Logger.d(TAG, "registerInstallListener ..");

            } catch (RemoteException e) {

                // If the remote registration fails, the listener stays in the local set, so later
                // registrations see a size above one and do not retry.
                Logger.e(TAG, "mRemoteApkConnector registerInstallListener failed.");

            }

        }

    }

    @Override
    public void unregisterInstallListener(InstallStateListener listener) {

        listeners.remove(listener);

        // the remote callback is removed once no local listener is left
        if (listeners.size() == 0) {

            try {

                Logger.d(TAG, "unregisterInstallListener");

                connector.getBinderInterface().unregisterInstallListener(installStateCallback);

            } catch (RemoteException e) {

                Logger.e(TAG, "mRemoteApkConnector unregisterInstallListener failed.");

            }

        }

    }

    /**
     * Returns immediately; the connector runs InstallFeatureTask, whose InstallCallback later
     * settles the returned task through handleInstallResult.
     */
    @Override
    public FeatureTask<Integer> installFeature(FeatureInstallRequest request) {

        TaskCompletionSource<Integer> completer = new TaskCompletionSource<>();

        Logger.d(TAG, "installFeature with request");

        this.connector.doRequest(new InstallFeatureTask(this, request, completer));

        return completer.getTask();

    }

    /**
     * Converts locales to BCP 47 tags via Locale.toLanguageTag, which needs API 21; below that
     * each locale is skipped. For example, two locales give two tags on API 21 or higher and an
     * empty list below.
     */
    public static List<String> toLanguageTags(List<Locale> localesList) {

        int size = localesList.size();

        ArrayList<String> languageTags = new ArrayList<String>(size);

        for (int i = 0; i < size; i++) {

            Locale locale = localesList.get(i);

            if (Build.VERSION.SDK_INT >= 21) {

                languageTags.add(locale.toLanguageTag());

            }

        }

        return languageTags;

    }

    /**
     * Turns a remote install reply into the task outcome, where only -1 means failure. For
     * example, rtnCode 5 completes the task with 5, while -1 with error_code 10 is treated as
     * already installed: the task completes with 0 and listeners receive a session state built
     * from the request's module names and language tags. Any other error code fails the task with
     * that FeatureInstallException.
     */
    private void handleInstallResult(
        int i, Bundle bundle, TaskCompletionSource<Integer> completer, FeatureInstallRequest request) {

        if (-1 == i) {

            FeatureInstallException exception = toInstallException(bundle);

            if (exception.getErrorCode() == 10) {

                Logger.d(TAG, "error code:10. feature has already installed. Please do not worry, do nothing.");

                completer.setResult(0);

                InstallState state = InstallState.makeSessionState(
                    BundleUtils.buildSessionBundle(request.getModuleNames(), toLanguageTags(request.getLanguages())));

                notifyListeners(state);

            } else {

                Logger.d(TAG, "proxy:install failed..");

                completer.setException(exception);

            }

        } else {

            Logger.d(TAG, "proxy:install success..");

            completer.setResult(i);

        }

    }

    /**
     * Iterates a copy of the set, so a listener may unregister from inside onStateUpdate.
     */
    private void notifyListeners(InstallState state) {

        for (InstallStateListener listener : new HashSet<>(listeners)) {

            listener.onStateUpdate(state);

        }

    }

    /**
     * These static accessors let the runnables and callbacks in this package reach the connector,
     * the tag and the private handlers.
     */
    public static RemoteApkConnector getConnector(RemoteApkInstallerProxy proxy) {

        return proxy.connector;

    }

    public static String getTag() {

        return TAG;

    }

    public static void dispatchState(RemoteApkInstallerProxy proxy, InstallState state) {

        proxy.notifyListeners(state);

    }

    public static void dispatchInstallResult(
        RemoteApkInstallerProxy proxy, int rtnCode, Bundle bundle, TaskCompletionSource<Integer> completer,
        FeatureInstallRequest request) {

        proxy.handleInstallResult(rtnCode, bundle, completer, request);

    }

    /**
     * The abort, state, delayed install and delayed uninstall methods below share one pattern: a
     * fresh completion source, a runnable queued on the connector, and the task returned straight
     * away to be settled by that runnable.
     */
    @Override
    public FeatureTask<Void> abortInstallFeature(int sessionId) {

        TaskCompletionSource<Void> completer = new TaskCompletionSource<>();

        connector.doRequest(new AbortInstallRunnable(this, sessionId, completer));

        return completer.getTask();

    }

    @Override
    public FeatureTask<InstallState> getInstallState(int sessionId) {

        TaskCompletionSource<InstallState> completer = new TaskCompletionSource<>();

        connector.doRequest(new GetInstallStateRunnable(this, sessionId, completer));

        return completer.getTask();

    }

    @Override
    public FeatureTask<List<InstallState>> getAllInstallStates() {

        TaskCompletionSource<List<InstallState>> completer = new TaskCompletionSource<>();

        connector.doRequest(new AllInstallStatesRunnable(this, completer));

        return completer.getTask();

    }

    @Override
    public FeatureTask<Void> delayedInstallFeature(List<String> moduleNames) {

        TaskCompletionSource<Void> completer = new TaskCompletionSource<>();

        connector.doRequest(new DelayedInstallRunnable(this, moduleNames, completer));

        return completer.getTask();

    }

    @Override
    public FeatureTask<Void> delayedUninstallFeature(List<String> moduleName) {

        TaskCompletionSource<Void> completer = new TaskCompletionSource<>();

        connector.doRequest(new DelayedUninstallRunnable(this, moduleName, completer));

        return completer.getTask();

    }

    /**
     * Calls the binder directly rather than through a task. The module names are the keys of the
     * returned map, and a RemoteException yields an empty set. A new set is built on each call.
     */
    @Override
    public Set<String> getAllInstalledModules() {

        Set<String> moduleNames = new HashSet<>();

        try {

            HashMap extras = (HashMap) connector.getBinderInterface().getAllInstalledModules();

            moduleNames.addAll(extras.keySet());

            Logger.d(TAG, "getAllInstalledModules:size=" + moduleNames.size());

        } catch (RemoteException e) {

            Logger.e(TAG, "mRemoteApkConnector getInstallModules failed.");

        }

        return moduleNames;

    }
}
