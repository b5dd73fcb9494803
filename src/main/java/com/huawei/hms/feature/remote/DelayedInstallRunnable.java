/*
 * Sends a deferred-install request for a list of module names to the remote installer service
 * through the proxy's binder. It passes a DelayedInstallCallback that completes the caller's task
 * when the service acknowledges the request. If the call throws RemoteException, the task fails
 * with that exception wrapped.
 */
package com.huawei.hms.feature.remote;

import android.os.RemoteException;

import com.huawei.hms.feature.tasks.TaskCompletionSource;
import com.huawei.hms.feature.util.Logger;

import java.util.List;

public class DelayedInstallRunnable implements Runnable {
  public final RemoteApkInstallerProxy proxy;
  /**
   * A raw List, passed unchanged to delayedInstallFeature, so the type of its elements is not
   * checked here.
   */
  public final List moduleNames;
  public final TaskCompletionSource<Void> callback;

  public DelayedInstallRunnable(RemoteApkInstallerProxy proxy, List moduleNames, TaskCompletionSource<Void> callback) {
    this.proxy = proxy;
    this.moduleNames = moduleNames;
    this.callback = callback;
  }

  @Override
  public void run() {
    try {
      RemoteApkInstallerProxy.getConnector(proxy).getBinderInterface()
          .delayedInstallFeature(moduleNames, new DelayedInstallCallback(this, callback));
      Logger.debug(RemoteApkInstallerProxy.getTag(), "deferred install end");
    } catch (RemoteException e) {
      Logger.error(RemoteApkInstallerProxy.getTag(), "Execute remote delayedInstallFeature error.");
      callback.setException(new RuntimeException(e));
    }
  }
}
