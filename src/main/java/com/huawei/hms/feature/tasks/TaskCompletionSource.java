/*
 * The producer side of a task. It owns one FeatureTaskImpl, gives consumers the FeatureTask view
 * through getTask, and forwards completion to it. Both setters return false after the first
 * completion.
 */
package com.huawei.hms.feature.tasks;

public class TaskCompletionSource<TResult> {
    public final FeatureTaskImpl<TResult> impl = new FeatureTaskImpl<>();

    public final FeatureTask<TResult> getTask() {
        return impl;
    }

    public final boolean setException(Exception exception) {
        return impl.setException(exception);
    }

    public final boolean setResult(TResult result) {
        return impl.setResult(result);
    }
}
