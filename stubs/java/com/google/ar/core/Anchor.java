/* Stand-in for ARCore (com.google.ar.core), which is not on Maven Central: only the members the app calls. */
package com.google.ar.core;

public class Anchor {
    private final Pose pose;
    private boolean detached;

    Anchor(Pose pose) {
        this.pose = pose;
    }

    public Pose getPose() {
        return pose;
    }

    public TrackingState getTrackingState() {
        return detached ? TrackingState.STOPPED : TrackingState.TRACKING;
    }

    public void detach() {
        detached = true;
    }
}
