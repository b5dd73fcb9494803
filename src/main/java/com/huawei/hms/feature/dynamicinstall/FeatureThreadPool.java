/*
 * A shared single-thread executor, so feature tasks run one at a time in the order they were
 * queued.
 */
package com.huawei.hms.feature.dynamicinstall;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class FeatureThreadPool {
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 10, TimeUnit.SECONDS, new LinkedBlockingQueue(), new RejectedTaskHandler());

    static {
        // Lets the lone thread exit after 10 idle seconds instead of staying alive between bursts
        // of work.
        executor.allowCoreThreadTimeOut(true);
    }

    public static Executor getExecutor() {
        return executor;
    }
}
