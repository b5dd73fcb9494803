/*
 * Provides the default listener executor, which posts each runnable to a Handler on the main
 * looper.
 */
package com.huawei.hms.feature.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class TaskExecutors {
  public static final Executor mainThreadExecutor = new MainThreadExecutor();

  public static final class MainThreadExecutor implements Executor {
    /**
     * The Handler is bound to the main looper regardless of which thread first loads this class,
     * and post only queues the runnable, so it runs later on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void execute(Runnable runnable) {
      this.handler.post(runnable);
    }
  }
}
