/*
 * A Runnable that, when run, turns on force registration for the InstallReceiver instance obtained
 * from the stored context.
 */
package com.huawei.hms.feature.dynamicinstall;

import android.content.Context;

import com.huawei.hms.feature.install.InstallReceiver;

public class StorageRefreshTask implements Runnable {
    public final Context context;
    public final FeatureManager manager;

    public StorageRefreshTask(FeatureManager featureManager, Context context) {
        this.manager = featureManager;
        this.context = context;
    }

    @Override
    public void run() {
        InstallReceiver.getInstance(this.context).setForceRegister(true);
    }
}
