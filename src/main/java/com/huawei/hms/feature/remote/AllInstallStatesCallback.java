/*
 * Receives the service's reply to a getAllInstallStates request. It turns the reply Bundle into a
 * list with InstallState.makeSessionStatesList and completes the originating runnable's task with
 * that list.
 */
package com.huawei.hms.feature.remote;

import android.os.Bundle;
import android.os.RemoteException;

import com.huawei.hms.feature.model.InstallState;
import com.huawei.hms.feature.tasks.TaskCompletionSource;
import com.huawei.hms.feature.util.Logger;

import java.util.List;

public class AllInstallStatesCallback extends TaskCallback<List<InstallState>> {
  public final AllInstallStatesRunnable runner;

  public AllInstallStatesCallback(AllInstallStatesRunnable runner, TaskCompletionSource<List<InstallState>> task) {
    super(task);
    this.runner = runner;
  }

  @Override
  public void onGetAllInstallStates(Bundle bundle) throws RemoteException {
    super.onGetAllInstallStates(bundle);
    // runner.callback is the same TaskCompletionSource that AllInstallStatesRunnable passes to
    // super, so this completes the caller's task.
    runner.callback.setResult(InstallState.makeSessionStatesList(bundle));
    Logger.debug(RemoteApkInstallerProxy.getTag(), "get Session States notifyResult");
  }
}
