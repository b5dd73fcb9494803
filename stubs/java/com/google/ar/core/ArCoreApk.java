/* Stand-in for ARCore (com.google.ar.core), which is not on Maven Central: only the members the app calls. */
package com.google.ar.core;

import android.content.Context;

public class ArCoreApk {
    private static final ArCoreApk INSTANCE = new ArCoreApk();

    public enum Availability {
        SUPPORTED_INSTALLED, UNSUPPORTED_DEVICE_NOT_CAPABLE;

        public boolean isSupported() {
            return this == SUPPORTED_INSTALLED;
        }
    }

    public static ArCoreApk getInstance() {
        return INSTANCE;
    }

    /** The stand-in runs in-process, so it is installed wherever there is a context. */
    public Availability checkAvailability(Context context) {
        return context != null ? Availability.SUPPORTED_INSTALLED : Availability.UNSUPPORTED_DEVICE_NOT_CAPABLE;
    }
}
