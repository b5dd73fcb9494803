/*
 * Requests every install session state from the remote installer service through the proxy's
 * binder. It passes an AllInstallStatesCallback tied to the caller's task, and that callback later
 * completes the task with the list. A RemoteException thrown by the call itself fails the task
 * immediately.
 */
package com.huawei.hms.feature.remote;

import android.os.RemoteException;

import com.huawei.hms.feature.model.InstallState;
import com.huawei.hms.feature.tasks.TaskCompletionSource;
import com.huawei.hms.feature.util.Logger;

import java.util.List;

public class AllInstallStatesRunnable implements Runnable {
  public final RemoteApkInstallerProxy proxy;
  public final TaskCompletionSource<List<InstallState>> callback;

  public AllInstallStatesRunnable(RemoteApkInstallerProxy proxy, TaskCompletionSource<List<InstallState>> callback) {
    this.proxy = proxy;
    this.callback = callback;
  }

  @Override
  public void run() {
    try {
      RemoteApkInstallerProxy.getConnector(proxy).getBinderInterface()
          .getAllInstallStates(new AllInstallStatesCallback(this, callback));
      // The binder call returns before the states arrive, so at this point the task may still be
      // incomplete.
      Logger.debug(RemoteApkInstallerProxy.getTag(), "get Session States end");
    } catch (RemoteException e) {
      Logger.error(RemoteApkInstallerProxy.getTag(), "Execute remote getAllInstallStates error.");
      // Wrapping the exception completes the task, so listeners run instead of waiting for a reply
      // that will never be sent.
      callback.setException(new RuntimeException(e));
    }
  }
}
