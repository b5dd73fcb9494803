/*
 * Base for every install-service reply handler. Each reply method here only releases the
 * installer's remote connector. Subclasses override the reply they expect, call the super method
 * first and then complete the typed task source. A reply that a subclass does not override still
 * releases the connector, but no task is completed here.
 */
package com.huawei.hms.feature.install2;

import android.os.Bundle;
import android.os.RemoteException;

import com.huawei.hms.feature.tasks.TaskCompletionSource;

import unnamed.IInstallResultCallback;

/**
 * Base callback that releases the remote connector whenever the service replies.
 */
public class FeatureCallback<TResult> extends IInstallResultCallback.Stub {
    public final FeatureInstaller installer;

    /**
     * Typed task source kept for subclasses; the base reply methods never touch it.
     */
    public final TaskCompletionSource<TResult> taskSource;

    /**
     * construction for FeatureCallback
     *
     * @param installer installer
     * @param taskSource taskSource to set result
     */
    public FeatureCallback(FeatureInstaller installer, TaskCompletionSource<TResult> taskSource) {
        this.installer = installer;
        this.taskSource = taskSource;
    }

    @Override
    public void onGetAllInstallStates(Bundle tips) throws RemoteException {
        // Release is called on every reply, whatever its status or bundle content.
        this.installer.getConnector().release();
    }

    @Override
    public void onGetInstallState(int status, Bundle tips) throws RemoteException {
        this.installer.getConnector().release();
    }

    @Override
    public void onInstallFeature(int status, Bundle tips) throws RemoteException {
        this.installer.getConnector().release();
    }

    @Override
    public void onAbortInstallFeature(int status, Bundle tips) throws RemoteException {
        this.installer.getConnector().release();
    }

    @Override
    public void onDelayedInstallFeature(Bundle tips) throws RemoteException {
        this.installer.getConnector().release();
    }

    @Override
    public void onDelayedUninstallFeature(Bundle tips) throws RemoteException {
        this.installer.getConnector().release();
    }
}
