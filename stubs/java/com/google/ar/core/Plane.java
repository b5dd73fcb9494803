/* Stand-in for ARCore (com.google.ar.core), which is not on Maven Central: only the members the app calls. */
package com.google.ar.core;

/** The horizontal floor plane y = 0, a square of 2 x HALF_SIZE metres around the origin. */
public class Plane implements Trackable {
    public static final float HALF_SIZE = 5.0f;

    @Override
    public TrackingState getTrackingState() {
        return TrackingState.TRACKING;
    }

    public boolean isPoseInPolygon(Pose pose) {
        return Math.abs(pose.ty()) < 1e-4f && Math.abs(pose.tx()) <= HALF_SIZE && Math.abs(pose.tz()) <= HALF_SIZE;
    }
}
