/*
 * Receives the service's acknowledgement of a deferred-install request and completes the
 * originating runnable's Void task.
 */
package com.huawei.hms.feature.remote;

import android.os.Bundle;
import android.os.RemoteException;

import com.huawei.hms.feature.tasks.TaskCompletionSource;
import com.huawei.hms.feature.util.Logger;

public class DelayedInstallCallback extends TaskCallback<Void> {
  public final DelayedInstallRunnable runner;

  public DelayedInstallCallback(DelayedInstallRunnable runner, TaskCompletionSource<Void> task) {
    super(task);
    this.runner = runner;
  }

  @Override
  public void onDelayedInstallFeature(Bundle bundle) throws RemoteException {
    super.onDelayedInstallFeature(bundle);
    // The reply bundle is not read here, and success carries no value, so the task completes with
    // null.
    runner.callback.setResult(null);
    Logger.debug(RemoteApkInstallerProxy.getTag(), "deferred install notifyResult");
  }
}
