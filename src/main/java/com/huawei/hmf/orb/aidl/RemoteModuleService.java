/*
 * Deprecated variant that hands clients a ModuleBinder from onBind while still running the
 * inherited onCreate registration.
 */
package com.huawei.hmf.orb.aidl;

import android.content.Intent;
import android.os.IBinder;

import lib.core.orb.module.aidl.binder.ModuleBinder;

@Deprecated
public abstract class RemoteModuleService extends RemoteDiscoveryService {
    public IBinder binder;

    public RemoteModuleService() {
        binder = new ModuleBinder();
    }

    /**
     * Marked final so subclasses cannot go back to the inherited serviceBinder.
     */
    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }
}
