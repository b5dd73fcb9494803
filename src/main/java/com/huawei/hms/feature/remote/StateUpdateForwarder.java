/*
 * Local install-state listener that re-sends each update to the remote listener held by the
 * facade. It converts the state into an intent with InstallState.makeRemoteStateUpdateIntent; a
 * RemoteException is logged and that update is dropped.
 */
package com.huawei.hms.feature.remote;

import android.os.RemoteException;

import com.huawei.hms.feature.listener.InstallStateListener;
import com.huawei.hms.feature.model.InstallState;
import com.huawei.hms.feature.utils.Logger;

public class StateUpdateForwarder implements InstallStateListener {

    public final RemoteApkInstallerFacade facade;

    public StateUpdateForwarder(RemoteApkInstallerFacade facade) {
        this.facade = facade;
    }

    @Override
    public void onStateUpdate(InstallState state) {

        try {

            RemoteApkInstallerFacade.getInstallListener(facade).onStateUpdate(InstallState.makeRemoteStateUpdateIntent(state));

        } catch (RemoteException ex) {

            Logger.e(RemoteApkInstallerFacade.getTag(), "makeRemoteStateUpdateIntent failed.");

        }

    }

}
