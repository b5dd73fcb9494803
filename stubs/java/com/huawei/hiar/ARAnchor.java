/* Stand-in for Huawei AR Engine (com.huawei.hiar), which no registry serves: only the members the app calls. */
package com.huawei.hiar;

public class ARAnchor {
    private final ARPose pose;
    private boolean detached;

    ARAnchor(ARPose pose) {
        this.pose = pose;
    }

    public ARPose getPose() {
        return pose;
    }

    public ARTrackable.TrackingState getTrackingState() {
        return detached ? ARTrackable.TrackingState.STOPPED : ARTrackable.TrackingState.TRACKING;
    }

    public void detach() {
        detached = true;
    }
}
