/*
 * Base class for replies from the remote installer. It implements each method of the
 * IInstallResultCallback stub as a no-op, so each subclass overrides only the reply it expects,
 * and any other reply is silently dropped. It holds the task that the reply completes.
 */
package com.huawei.hms.feature.remote;

import android.os.Bundle;
import android.os.RemoteException;

import com.huawei.hms.feature.tasks.TaskCompletionSource;

import unnamed.IInstallResultCallback;

public class TaskCallback<TResult> extends IInstallResultCallback.Stub {
  /**
   * In the subclasses shown, this is the same instance as the originating runnable's callback,
   * which is the one they complete.
   */
  public final TaskCompletionSource<TResult> task;

  public TaskCallback(TaskCompletionSource<TResult> task) {
    this.task = task;
  }

  @Override
  public void onInstallFeature(int i, Bundle result) throws RemoteException {
  }

  @Override
  public void onGetInstallState(int i, Bundle result) throws RemoteException {
  }

  @Override
  public void onDelayedInstallFeature(Bundle result) throws RemoteException {
  }

  @Override
  public void onDelayedUninstallFeature(Bundle result) throws RemoteException {
  }

  @Override
  public void onGetAllInstallStates(Bundle result) throws RemoteException {
  }

  @Override
  public void onAbortInstallFeature(int i, Bundle result) throws RemoteException {
  }
}
