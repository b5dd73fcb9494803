/*
 * Remote-facing stub that receives state-change intents. It reads the bundle stored under
 * remote_sessionstate, rebuilds an InstallState from it and hands it to the proxy, which copies
 * its listener set and notifies each listener.
 */
package com.huawei.hms.feature.remote;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import com.huawei.hms.feature.RemoteStateUpdate;
import com.huawei.hms.feature.model.InstallState;

public class InstallStateCallback extends RemoteStateUpdate.RemoteStateUpdateStub {

    public final RemoteApkInstallerProxy proxy;

    public InstallStateCallback(RemoteApkInstallerProxy proxy) {

        this.proxy = proxy;

    }

    @Override
    public void onStateUpdate(Intent intent) throws RemoteException {

        Bundle bundle = intent.getBundleExtra("remote_sessionstate");

        InstallState installState = InstallState.makeSessionState(bundle);

        RemoteApkInstallerProxy.dispatchState(proxy, installState);

    }

}
