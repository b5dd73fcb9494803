package com.huawei.hms.feature.install;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Dynamic Callback holder
 *
 */
public class CallbackHolder {

    public static final AtomicReference<InstallCallback> instance = new AtomicReference<>();

    /**
     * Get dynamicCallback
     *
     * @return InstallCallback api.
     */
    public static InstallCallback getCallback() {
        return instance.get();
    }

    /**
     * Set dynamicCallback api.
     *
     * @param installCallback for callback.
     */
    public static void setCallback(InstallCallback installCallback) {
        // Only the first non-null callback sticks. Later calls neither replace it nor clear it.
        instance.compareAndSet(null, installCallback);
    }
}
