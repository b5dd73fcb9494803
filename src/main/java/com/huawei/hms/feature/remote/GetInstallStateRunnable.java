package com.huawei.hms.feature.remote;

import android.os.RemoteException;

import com.huawei.hms.feature.model.InstallState;
import com.huawei.hms.feature.tasks.TaskCompletionSource;
import com.huawei.hms.feature.util.Logger;

/**
 * Queries the state of one install session through the proxy's binder. It registers an
 * InstallStateCallback2 that completes the caller's task with the parsed InstallState. If the
 * binder call throws RemoteException, the task fails with that exception wrapped, so callers
 * always learn the outcome through the task.
 */
public class GetInstallStateRunnable implements Runnable {
  public final RemoteApkInstallerProxy proxy;
  public final int sessionId;
  public final TaskCompletionSource<InstallState> callback;

  public GetInstallStateRunnable(RemoteApkInstallerProxy proxy, int sessionId, TaskCompletionSource<InstallState> callback) {
    this.proxy = proxy;
    this.sessionId = sessionId;
    this.callback = callback;
  }

  @Override
  public void run() {
    try {
      RemoteApkInstallerProxy.getConnector(proxy).getBinderInterface()
          .getInstallState(sessionId, new InstallStateCallback2(this, callback));
      // The binder call returns before the state is delivered, so this log does not mean the task
      // has completed.
      Logger.debug(RemoteApkInstallerProxy.getTag(), "get Session State end");
    } catch (RemoteException e) {
      Logger.error(RemoteApkInstallerProxy.getTag(), "Execute remote getInstallState error.");
      callback.setException(new RuntimeException(e));
    }
  }
}
