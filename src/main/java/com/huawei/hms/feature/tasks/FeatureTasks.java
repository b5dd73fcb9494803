package com.huawei.hms.feature.tasks;

/**
 * Factory methods for tasks that are already complete, so any listener added to them drains and
 * runs at once.
 */
public class FeatureTasks {

    public static final String TAG = "e";

    public static <TResult> FeatureTask<TResult> forException(Exception exception) {
        FeatureTaskImpl<TResult> impl = new FeatureTaskImpl<>();
        // A null exception throws IllegalArgumentException from setException.
        impl.setException(exception);
        return impl;
    }

    public static <TResult> FeatureTask<TResult> forResult(TResult result) {
        FeatureTaskImpl<TResult> impl = new FeatureTaskImpl<>();
        impl.setResult(result);
        return impl;
    }

}
