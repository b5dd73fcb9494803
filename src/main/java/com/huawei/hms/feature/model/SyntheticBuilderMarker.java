package com.huawei.hms.feature.model;

/**
 * Synthetic builder marker.
 */
public class SyntheticBuilderMarker {
    /**
     * Has no state. FeatureInstallRequest uses it only to choose a constructor overload, and
     * passes null for it.
     */
    public SyntheticBuilderMarker() {
    }
}
