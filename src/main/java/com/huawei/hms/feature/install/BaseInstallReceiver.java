/*
 * Keeps a set of install-state listeners and owns one broadcast receiver whose lifetime follows
 * that set. Adding a listener or turning on the force flag registers it, and removing the last
 * listener while the flag is off unregisters it. Broadcasts arrive through SplitReceiver, which
 * calls the subclass's handleBroadcast; the subclass then pushes states to listeners with
 * dispatchState. The listener, force-flag and dispatch methods are synchronized on this object, so
 * changes to the set, registration and delivery do not interleave.
 */
package com.huawei.hms.feature.install;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.huawei.hms.feature.listener.InstallStateListener;
import com.huawei.hms.feature.model.InstallState;
import com.huawei.hms.feature.util.FeatureUtils;
import com.huawei.hms.feature.util.Logger;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class BaseInstallReceiver<StateT> {

    public static final String TAG = "e";

    public static final String PERMISSION_MARKET = "com.huawei.appmarket.permission.dynamic_install";

    public static final String PERMISSION_HWOUC = "com.huawei.hwouc.permission.DYNAMIC_FEATURE";

    public Context context;

    public Set<InstallStateListener> listeners = new HashSet<>();

    public List<String> moduleNames;

    /**
     * Null whenever no broadcast receiver is registered; registerReceiver and unregisterReceiver
     * test it so repeated calls do nothing extra.
     */
    public BroadcastReceiver receiver = null;

    /**
     * When true, the receiver stays registered even with no listeners; it is written under the
     * object lock in setForceRegister.
     */
    public volatile boolean forceRegistered = false;

    public BaseInstallReceiver(Context context) {
        // Prefers the application context so the registration does not keep a short-lived caller
        // context alive; falls back to the given context when that returns null.
        if (context.getApplicationContext() != null) {
            this.context = context.getApplicationContext();
        } else {
            this.context = context;
        }
    }

    /**
     * Both callers are synchronized, so this runs under the object lock.
     */
    private final void registerReceiver() {
        // Registers at most once. The sender must hold the permission that matches the app source.
        // For any other source nothing is registered and receiver is cleared again, so nothing is
        // later unregistered.
        if ((forceRegistered || !listeners.isEmpty()) && receiver == null) {
            receiver = new SplitReceiver(this);
            String app = FeatureUtils.getAppFrom(this.context);
            IntentFilter intentFilter = BroadcastActions.createIntentFilter();
            if (TextUtils.equals("hwmarket", app)) {
                Logger.debug(TAG, "registerReceiver....market");
                context.registerReceiver(receiver, intentFilter, PERMISSION_MARKET, null);
            } else if (TextUtils.equals("hota", app)) {
                Logger.debug(TAG, "registerReceiver....hwouc");
                context.registerReceiver(receiver, intentFilter, PERMISSION_HWOUC, null);
            } else {
                Logger.warn(TAG, "Exception happen, Get an error APP_FROM  " + app);
                receiver = null;
            }
        } else {
            return;
        }
    }

    private final void unregisterReceiver() {
        // Unregisters only when nothing still needs broadcasts: force flag off, no listeners left,
        // and a receiver actually registered. Removing an unknown listener, or calling this twice,
        // therefore changes nothing.
        if (!forceRegistered && this.listeners.isEmpty() && receiver != null) {
            Logger.debug(TAG, "unRegisterReceiver....");
            context.unregisterReceiver(receiver);
            receiver = null;
        } else {
            return;
        }
    }

    public abstract void handleBroadcast(Context context, Intent intent);

    public final synchronized void addListener(InstallStateListener listener) {
        Logger.debug(TAG, "registerInstallListener");
        listeners.add(listener);
        registerReceiver();
    }

    public final synchronized void dispatchState(InstallState state) {
        InstallStateListener listener;
        // Iterates a snapshot copy, so a listener may add or remove listeners from inside
        // onStateUpdate on the same thread without breaking the iteration. The loop's update
        // clause delivers the state after each listener is fetched.
        for (Iterator it = new HashSet<>(listeners).iterator(); it.hasNext(); listener.onStateUpdate(state)) {
            listener = (InstallStateListener) it.next();
        }
    }

    public void setModuleNames(List<String> names) {
        moduleNames = names;
    }

    /**
     * Setting true registers if needed; setting false does not unregister here, that only happens
     * on a later removeListener with no listeners left.
     */
    public final synchronized void setForceRegister(boolean forceRegister) {
        Logger.debug(TAG, "forceRegister");
        forceRegistered = forceRegister;
        registerReceiver();
    }

    public List<String> getModuleNames() {
        return moduleNames;
    }

    public final synchronized void removeListener(InstallStateListener listener) {
        Logger.debug(TAG, "unregisterInstallListener");
        listeners.remove(listener);
        unregisterReceiver();
    }

    public static String getTag() {
        return TAG;
    }
}
