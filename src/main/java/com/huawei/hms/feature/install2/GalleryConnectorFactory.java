package com.huawei.hms.feature.install2;

import android.os.IBinder;

import unnamed.IDynamicInstallService;

/**
 * GalleryConnectorFactory
 */
public class GalleryConnectorFactory implements RemoteServiceFactory<IDynamicInstallService> {
    /**
     * Installer that owns this factory
     */
    public final FeatureInstaller installer;

    /**
     * GalleryConnectorFactory constructor
     *
     * @param installer FeatureInstaller
     */
    public GalleryConnectorFactory(FeatureInstaller installer) {
        this.installer = installer;
    }

    /**
     * Does the same wrapping as the other factory. Only the intent used to bind differs, so both
     * yield the same service interface.
     */
    @Override
    public IDynamicInstallService create(IBinder binder) {
        return IDynamicInstallService.Stub.asInterface(binder); // Wrap the binder in the service interface
    }
}
