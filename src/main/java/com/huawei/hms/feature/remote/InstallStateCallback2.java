package com.huawei.hms.feature.remote;

import android.os.Bundle;
import android.os.RemoteException;

import com.huawei.hms.feature.model.InstallState;
import com.huawei.hms.feature.tasks.TaskCompletionSource;
import com.huawei.hms.feature.util.Logger;

/**
 * Receives the service's reply to a single-session getInstallState request and completes the
 * originating runnable's task with InstallState.makeSessionState applied to the reply Bundle.
 */
public class InstallStateCallback2 extends TaskCallback<InstallState> {
  public final GetInstallStateRunnable owner;

  public InstallStateCallback2(GetInstallStateRunnable owner, TaskCompletionSource<InstallState> task) {
    super(task);
    this.owner = owner;
  }

  @Override
  public void onGetInstallState(int i, Bundle bundle) throws RemoteException {
    super.onGetInstallState(i, bundle);
    // The int argument is ignored, and the state is rebuilt only from the bundle. owner.callback
    // is the task that GetInstallStateRunnable also passed to super.
    owner.callback.setResult(InstallState.makeSessionState(bundle));
    Logger.debug(RemoteApkInstallerProxy.getTag(), "get Session State notifyResult");
  }
}
