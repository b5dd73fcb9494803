/* Stand-in for Huawei AR Engine (com.huawei.hiar), which no registry serves: only the members the app calls. */
package com.huawei.hiar;

/** A session configuration that tracks the pictures of an image database. */
public class ARImageTrackingConfig extends ARConfigBase {
    private ARAugmentedImageDatabase database;

    public ARImageTrackingConfig(ARSession session) {
    }

    public void setAugmentedImageDatabase(ARAugmentedImageDatabase database) {
        this.database = database;
    }

    public ARAugmentedImageDatabase getAugmentedImageDatabase() {
        return database;
    }
}
