/* Stand-in for ARCore (com.google.ar.core), which is not on Maven Central: only the members the app calls. */
package com.google.ar.core;

/** A feature point; the stand-in's hit tests return plane hits only. */
public class Point implements Trackable {
    @Override
    public TrackingState getTrackingState() {
        return TrackingState.TRACKING;
    }
}
