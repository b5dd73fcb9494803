/*
 * Asks the remote installer service to abort one install session by calling abortInstallFeature on
 * the proxy connector's binder interface, with an AbortInstallCallback that holds the caller's
 * task. If the binder call throws RemoteException, the task fails at once with that exception
 * wrapped in a RuntimeException.
 */
package com.huawei.hms.feature.remote;

import android.os.RemoteException;

import com.huawei.hms.feature.tasks.TaskCompletionSource;
import com.huawei.hms.feature.util.Logger;

public class AbortInstallRunnable implements Runnable {
  public final RemoteApkInstallerProxy proxy;
  public final int sessionId;
  public final TaskCompletionSource<Void> callback;

  public AbortInstallRunnable(RemoteApkInstallerProxy proxy, int sessionId, TaskCompletionSource<Void> task) {
    this.proxy = proxy;
    this.sessionId = sessionId;
    this.callback = task;
  }

  @Override
  public void run() {
    try {
      RemoteApkInstallerProxy.getConnector(proxy).getBinderInterface()
          .abortInstallFeature(sessionId, new AbortInstallCallback(this, callback));
      // The abort outcome arrives later through the callback, so this log marks only that the
      // request was sent.
      Logger.debug(RemoteApkInstallerProxy.getTag(), "cancel install end");
    } catch (RemoteException e) {
      Logger.error(RemoteApkInstallerProxy.getTag(), "Execute remote abortInstallFeature error.");
      callback.setException(new RuntimeException(e));
    }
  }
}
