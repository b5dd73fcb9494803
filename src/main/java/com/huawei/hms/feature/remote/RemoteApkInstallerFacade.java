/*
 * Serves the remote install binder interface by forwarding each call to a FeatureInstallManager
 * built in create. Results come back through IInstallResultCallback via listener objects attached
 * to each returned FeatureTask. create must run before the other methods, since they use
 * installManager with no null check. stateListener is constructed with this facade. The static
 * getInstallListener and errorBundle accessors expose the stored remote listener and the error
 * conversion to other classes.
 */
package com.huawei.hms.feature.remote;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.RemoteException;

import com.huawei.hms.feature.IObjectWrapper;
import com.huawei.hms.feature.RemoteDynamicInstall;
import com.huawei.hms.feature.RemoteStateUpdate;
import com.huawei.hms.feature.install.FeatureInstallManager;
import com.huawei.hms.feature.install.FeatureInstallManagerFactory;
import com.huawei.hms.feature.listener.InstallStateListener;
import com.huawei.hms.feature.log.Logger;
import com.huawei.hms.feature.model.FeatureInstallException;
import com.huawei.hms.feature.model.FeatureInstallRequest;
import com.huawei.hms.feature.model.InstallState;
import com.huawei.hms.feature.tasks.FeatureTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.IInstallResultCallback;

/**
 * Remote install manager impl.
 *
 */
public class RemoteApkInstallerFacade extends RemoteDynamicInstall.RemoteDynamicInstallStub {
    public static final String TAG = "LocalApk-" + RemoteApkInstallerFacade.class.getSimpleName();

    public FeatureInstallManager installManager;

    public RemoteStateUpdate installListener;

    /**
     * One forwarder instance is used for both registering and unregistering, so the manager sees
     * the same listener object in both calls.
     */
    public InstallStateListener stateListener = new StateUpdateForwarder(this);

    public static Bundle errorBundle(RemoteApkInstallerFacade facade, Exception e) {
        return facade.errorBundle(e);
    }

    /**
     * Maps an exception to a bundle holding error_code. A FeatureInstallException gives its own
     * code, any other RemoteException or RuntimeException gives -100, and any other exception
     * gives an empty bundle with no error_code key. For example, an IllegalStateException yields
     * error_code -100.
     */
    private Bundle errorBundle(Exception e) {
        Bundle errorBundles = new Bundle();
        int errorCode = -100;
        if (e instanceof FeatureInstallException) {
            errorCode = ((FeatureInstallException) e).getErrorCode();
        } else if (!(e instanceof RemoteException) && !(e instanceof RuntimeException)) {
            return errorBundles;
        }
        errorBundles.putInt("error_code", errorCode);
        return errorBundles;
    }

    public static RemoteStateUpdate getInstallListener(RemoteApkInstallerFacade facade) {
        return facade.installListener;
    }

    public static String getTag() {
        return TAG;
    }

    @Override
    public void create(IObjectWrapper context) throws RemoteException {
        Logger.debug(TAG, "RemoteApkInstallerFacade create");
        try {
            // On failure the error is only logged, and installManager keeps its previous value.
            installManager = FeatureInstallManagerFactory.create((Context) ActivityWrapper.unwrap(context));
        } catch (Exception e) {
            Logger.error(TAG, "Create feature install impl strategy failed.");
        }
    }

    @Override
    public void installFeature(Bundle bundles, final IInstallResultCallback callback) throws RemoteException {
        FeatureInstallRequest.Builder builder = FeatureInstallRequest.newBuilder();
        // Only module names are copied from the bundle, so the request built here carries no
        // languages.
        for (String moduleName : InstallStateBundles.getModuleNames(bundles)) {
            builder.addModule(moduleName);
        }
        FeatureTask<Integer> installTask = installManager.installFeature(builder.build());
        installTask.addOnListener(new InstallCompleteListener(this, callback));
    }

    @Override
    public Map getAllInstalledModules() throws RemoteException {
        Set<String> installedModules = installManager.getAllInstalledModules();
        Map<String, String> mapModules = new HashMap<>();
        // Each module name becomes both key and value, so the set is carried as a Map.
        for (String module : installedModules) {
            mapModules.put(module, module);
        }
        return mapModules;
    }

    @Override
    public void getAllInstallStates(final IInstallResultCallback callback) throws RemoteException {
        FeatureTask<List<InstallState>> statesTask = installManager.getAllInstallStates();
        statesTask.addOnListener(new AllInstallStatesCompleteListener(this, callback));
        // A second listener is attached that, unlike the first, is built without the callback.
        statesTask.addOnListener(new AllInstallStatesFailureListener(this));
    }

    @Override
    public void getInstallState(int installId, final IInstallResultCallback callback) throws RemoteException {
        FeatureTask<InstallState> stateTask = installManager.getInstallState(installId);
        stateTask.addOnListener(new InstallStateCompleteListener(this, callback, installId));
    }

    @Override
    public boolean triggerUserConfirm(InstallState sessionState, IObjectWrapper activity, int requestCode) throws RemoteException {
        // A null unwrapped activity returns false without calling the manager.
        if (ActivityWrapper.unwrap(activity) != null) {
            try {
                return installManager.triggerUserConfirm(sessionState, (Activity) ActivityWrapper.unwrap(activity), requestCode);
            } catch (IntentSender.SendIntentException e) {
                // A SendIntentException is only logged, and the method then returns false.
                Logger.warn(TAG, "mInstallManager delayedUninstallFeature exception....no callback.");
            }
        } else {
            Logger.warn(TAG, "Null activity.");
        }
        return false;
    }

    @Override
    public void delayedUninstallFeature(List<String> moduleList, final IInstallResultCallback callback) throws RemoteException {
        FeatureTask<Void> uninstallTask = installManager.delayedUninstallFeature(moduleList);
        uninstallTask.addOnListener(new DelayedUninstallCompleteListener(this, callback));
    }

    @Override
    public void abortInstallFeature(int installId, final IInstallResultCallback callback) throws RemoteException {
        FeatureTask<Void> abortTask = installManager.abortInstallFeature(installId);
        abortTask.addOnListener(new AbortInstallCompleteListener(this, callback, installId));
    }

    @Override
    public void delayedInstallFeature(List<String> moduleList, final IInstallResultCallback callback) throws RemoteException {
        FeatureTask<Void> installTask = installManager.delayedInstallFeature(moduleList);
        installTask.addOnListener(new DelayedInstallCompleteListener(this, callback));
    }

    @Override
    public void registerInstallListener(RemoteStateUpdate listener) throws RemoteException {
        // Only one remote listener is kept, so a second registration replaces the first.
        installListener = listener;
        installManager.registerInstallListener(stateListener);
    }

    @Override
    public void unregisterInstallListener(RemoteStateUpdate listener) throws RemoteException {
        // The listener argument is not compared, so any unregister call clears the stored listener
        // and detaches the forwarder.
        installListener = null;
        installManager.unregisterInstallListener(stateListener);
    }
}
