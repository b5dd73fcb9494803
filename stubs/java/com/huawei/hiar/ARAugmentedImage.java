/* Stand-in for Huawei AR Engine (com.huawei.hiar), which no registry serves: only the members the app calls. */
package com.huawei.hiar;

/**
 * A reference picture found in the world: its centre pose (x to the picture's right, z down the picture, y out of
 * it) and its size in metres.
 */
public class ARAugmentedImage extends ARTrackable {
    private final String name;
    private final int index;
    private final ARPose centerPose;
    private final float extentX;
    private final float extentZ;
    private final TrackingState state;

    ARAugmentedImage(String name, int index, ARPose centerPose, float extentX, float extentZ, TrackingState state) {
        this.name = name;
        this.index = index;
        this.centerPose = centerPose;
        this.extentX = extentX;
        this.extentZ = extentZ;
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }

    public ARPose getCenterPose() {
        return centerPose;
    }

    public float getExtentX() {
        return extentX;
    }

    public float getExtentZ() {
        return extentZ;
    }

    @Override
    public TrackingState getTrackingState() {
        return state;
    }
}
