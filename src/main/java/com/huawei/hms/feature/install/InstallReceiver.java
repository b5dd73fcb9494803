/*
 * Receives install-session broadcasts, turns each into an InstallState through the parser
 * BroadcastActions picks, and decides how to deliver it. A state with status 3 that carries
 * internal intents goes to the InstallCallback, together with an InstallCallbackImpl bound to this
 * receiver. Every other state goes straight to dispatchState. postState reaches the main thread by
 * queuing an InstallStateNotifier on the main looper. One shared instance is kept in a static
 * field and created lazily by getInstance.
 */
package com.huawei.hms.feature.install;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.feature.model.InstallState;
import com.huawei.hms.feature.utils.Logger;
import com.huawei.hms.feature.utils.SystemAppChecker;

import java.util.List;

public class InstallReceiver extends BaseInstallReceiver<InstallState> {
    public static final String TAG = "LocalApk-" + BaseInstallReceiver.class.getSimpleName();

    /**
     * Set once by getInstance and never cleared, so the context passed on the first call is the
     * one the receiver keeps.
     */
    public static BaseInstallReceiver instance;

    public final Handler mainHandler;

    /**
     * Captured at construction. With the one-argument constructor it is whatever CallbackHolder
     * holds at that moment. CallbackHolder keeps only the first non-null value, so a receiver
     * built before setCallback keeps a null callback and sends every state through dispatchState.
     */
    public final InstallCallback callback;

    public InstallReceiver(Context context) {
        this(context, CallbackHolder.getCallback());
    }

    public InstallReceiver(Context context, InstallCallback callback) {
        super(context);
        this.callback = callback;
        // Bound to the main looper, so posted notifiers run on the main thread whichever thread
        // posts them.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Synchronized on the class, so concurrent first calls create only one receiver.
     */
    public synchronized static BaseInstallReceiver getInstance(Context context) {
        if (null == instance) {
            instance = new InstallReceiver(context);
        }

        return instance;
    }

    @Override
    public final void handleBroadcast(Context context, Intent intent) {
        if (context == null || intent == null) {
            Logger.error(TAG, "The context or intent is null.");
            return;
        }
        Logger.verbose(TAG, "handleBroadcast begin ...");

        // A null parser means the action was null or unknown, and the broadcast is dropped without
        // dispatching anything.
        SessionStateParser parser = BroadcastActions.parseIntent(intent);
        if (parser == null) {
            return;
        }
        final InstallState featureInstallSessionState = parser.parse(intent);
        Logger.verbose(TAG, "featureInstallSessionState : " + featureInstallSessionState);
        // Only a status 3 state is considered for handing internal intents to the callback. States
        // with any other status are delivered unchanged.
        if (featureInstallSessionState.status() == 3) {
            final List<Intent> internalIntents = featureInstallSessionState.mInternalIntents;
            if (callback != null && internalIntents != null) {
                // check whether the app is a system app.
                if (SystemAppChecker.isSystemApp(context, true)) {
                    // On API 24 a system app skips the callback and receives the state with its
                    // intent list still attached.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                        Logger.error(TAG, "Android 7.0 return apk list ，but it is System app  ");
                        // On Android 7.0 the state is dispatched with the apk list as it is.
                        dispatchState(featureInstallSessionState);
                        return;
                    }
                }
                dispatchInternalIntents(context, intent, featureInstallSessionState);
            } else {
                dispatchState(featureInstallSessionState);
            }
        } else {
            dispatchState(featureInstallSessionState);
        }
    }

    /**
     * Re-checks the callback and the intents, so it does nothing for a state without them.
     * InstallCallbackImpl is given the receiver, the state, the original intent and the context.
     */
    private void dispatchInternalIntents(Context context, Intent intent, InstallState installState) {
        if (callback != null && installState.mInternalIntents != null) {
            callback.handleInternalIntents(installState.mInternalIntents, new InstallCallbackImpl(this, installState, intent, context));
        }
    }

    private final void postState(final InstallState state, final int status, final int errorCode) {
        mainHandler.post(new InstallStateNotifier(this, state, status, errorCode));
    }

    /**
     * Static bridge to the private postState for code that holds a receiver reference. The post is
     * asynchronous, so the caller returns before the notifier runs.
     */
    public static void forwardState(InstallReceiver receiver, InstallState state, int status, int errorCode) {
        receiver.postState(state, status, errorCode);
    }

    public static String registerReceiver() {
        return TAG;
    }
}
