/*
 * Forwards every broadcast to its owner's handleBroadcast and logs any RuntimeException instead of
 * letting it propagate out of onReceive, where it would take down the receiving process.
 */
package com.huawei.hms.feature.install;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.huawei.hms.feature.util.Logger;

public class SplitReceiver extends BroadcastReceiver {

    public final BaseInstallReceiver owner;

    public SplitReceiver(BaseInstallReceiver owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            owner.handleBroadcast(context, intent);
        } catch (RuntimeException ex) {
            Logger.error(BaseInstallReceiver.getTag(), "RuntimeException happen", ex);
        }
    }
}
