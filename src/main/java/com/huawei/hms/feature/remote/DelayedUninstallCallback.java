/*
 * Receives the service's acknowledgement of a deferred-uninstall request and completes the
 * originating runnable's Void task.
 */
package com.huawei.hms.feature.remote;

import android.os.Bundle;
import android.os.RemoteException;

import com.huawei.hms.feature.tasks.TaskCompletionSource;
import com.huawei.hms.feature.util.Logger;

public class DelayedUninstallCallback extends TaskCallback<Void> {

  public final DelayedUninstallRunnable runner;

  public DelayedUninstallCallback(DelayedUninstallRunnable runner, TaskCompletionSource<Void> task) {
    super(task);
    this.runner = runner;
  }

  @Override
  public void onDelayedUninstallFeature(Bundle bundle) throws RemoteException {
    super.onDelayedUninstallFeature(bundle);
    // The reply bundle is not inspected, so any reply the service delivers counts as success, and
    // the task completes with null.
    runner.callback.setResult(null);
    Logger.debug(RemoteApkInstallerProxy.getTag(), "deferred uninstall notifyResult");
  }
}
