/*
 * Sends a deferred-uninstall request for a list of module names to the remote installer service
 * through the proxy's binder. It passes a DelayedUninstallCallback that completes the caller's
 * task once the service replies. A RemoteException thrown by the call fails the task straight
 * away.
 */
package com.huawei.hms.feature.remote;

import android.os.RemoteException;

import com.huawei.hms.feature.tasks.TaskCompletionSource;
import com.huawei.hms.feature.util.Logger;

import java.util.List;

public class DelayedUninstallRunnable implements Runnable {
  public final RemoteApkInstallerProxy proxy;
  /**
   * A raw List, forwarded as-is to delayedUninstallFeature, so nothing here checks its element
   * type or whether it is empty.
   */
  public final List moduleNames;
  public final TaskCompletionSource<Void> callback;

  public DelayedUninstallRunnable(RemoteApkInstallerProxy proxy, List moduleNames, TaskCompletionSource<Void> callback) {
    this.proxy = proxy;
    this.moduleNames = moduleNames;
    this.callback = callback;
  }

  @Override
  public void run() {
    try {
      RemoteApkInstallerProxy.getConnector(proxy).getBinderInterface()
          .delayedUninstallFeature(moduleNames, new DelayedUninstallCallback(this, callback));
      Logger.debug(RemoteApkInstallerProxy.getTag(), "deferred uninstall end");
    } catch (RemoteException e) {
      Logger.error(RemoteApkInstallerProxy.getTag(), "Execute remote delayedUninstallFeature error.");
      callback.setException(new RuntimeException(e));
    }
  }
}
