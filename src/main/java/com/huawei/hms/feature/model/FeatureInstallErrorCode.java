package com.huawei.hms.feature.model;

import java.util.Map;

/**
 * Feature install error codes and their messages.
 */
public final class FeatureInstallErrorCode {
    /**
     * Message of each error code (0 is success).
     */
    public static final Map<Integer, String> ERROR_INFO = new FeatureInstallErrorMessages();

    private FeatureInstallErrorCode() {
    }
}
