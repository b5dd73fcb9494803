/* Stand-in for Huawei AR Engine (com.huawei.hiar), which no registry serves: only the members the app calls. */
package com.huawei.hiar;

public class ARHitResult {
    private final ARTrackable trackable;
    private final ARPose hitPose;

    ARHitResult(ARTrackable trackable, ARPose hitPose) {
        this.trackable = trackable;
        this.hitPose = hitPose;
    }

    public ARTrackable getTrackable() {
        return trackable;
    }

    public ARPose getHitPose() {
        return hitPose;
    }

    public ARAnchor createAnchor() {
        return new ARAnchor(hitPose);
    }
}
