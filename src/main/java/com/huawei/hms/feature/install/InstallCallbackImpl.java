/*
 * Carries interceptor results back to the receiver: success becomes status 5 with error code 0,
 * and failure becomes status 6 with the given code, both through InstallReceiver.forwardState. It
 * also holds the triggering intent and can rebroadcast it once, marked with triggered_by_app, so
 * the second pass skips copying.
 */
package com.huawei.hms.feature.install;

import android.content.Context;
import android.content.Intent;

import com.huawei.hms.feature.model.InstallState;
import com.huawei.hms.feature.util.Logger;

public class InstallCallbackImpl implements InstallCallback {

    public final Context context;

    public final Intent intent;

    public final InstallReceiver installer;

    public final InstallState state;

    public InstallCallbackImpl(
        InstallReceiver receiver, InstallState state, Intent intent, Context context) {
        installer = receiver;
        this.state = state;
        this.intent = intent;
        this.context = context;
    }

    @Override
    public void onInstalled() {
        InstallReceiver.forwardState(installer, state, 5, 0);
    }

    @Override
    public void onInstallFailed(int installFailedCode) {
        InstallReceiver.forwardState(installer, state, 6, installFailedCode);
    }

    @Override
    public Intent getIntent() {
        return intent;
    }

    @Override
    public void resendVerifiedIntent() {
        // Resends only when the flag is absent or false; an intent that was already resent is only
        // logged, so the resend cannot loop.
        boolean triggeredByApp = intent.getBooleanExtra("triggered_by_app", false);
        if (!triggeredByApp) {
            intent.putExtra("triggered_by_app", true);
            context.sendBroadcast(intent);
        } else {
            Logger.debug(InstallReceiver.getLogTag(), "Send  broadcast after verified .");
        }
    }
}
