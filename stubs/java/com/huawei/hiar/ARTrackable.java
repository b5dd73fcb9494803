/* Stand-in for Huawei AR Engine (com.huawei.hiar), which no registry serves: only the members the app calls. */
package com.huawei.hiar;

public abstract class ARTrackable {
    public enum TrackingState { TRACKING, PAUSED, STOPPED }

    public TrackingState getTrackingState() {
        return TrackingState.TRACKING;
    }
}
