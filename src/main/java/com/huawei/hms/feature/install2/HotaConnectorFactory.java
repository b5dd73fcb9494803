/*
 * Turns the bound service's binder into the install-service interface for the connector used on
 * the "hota" channel. Stub.asInterface returns the local object when the service is in the same
 * process and a proxy otherwise.
 */
package com.huawei.hms.feature.install2;

import android.os.IBinder;

import unnamed.IDynamicInstallService;

/**
 * HotaConnectorFactory
 */
public class HotaConnectorFactory implements RemoteServiceFactory<IDynamicInstallService> {
    /**
     * Installer that owns this factory
     */
    public final FeatureInstaller installer;

    /**
     * construction for HotaConnectorFactory
     *
     * @param installer FeatureInstaller
     */
    public HotaConnectorFactory(FeatureInstaller installer) {
        this.installer = installer;
    }

    @Override
    public IDynamicInstallService create(IBinder binder) {
        return IDynamicInstallService.Stub.asInterface(binder);
    }
}
