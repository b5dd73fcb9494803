/* Stand-in for Huawei AR Engine (com.huawei.hiar), which no registry serves: only the members the app calls. */
package com.huawei.hiar;

/** The horizontal floor plane y = 0, a square of 2 x HALF_SIZE metres around the origin. */
public class ARPlane extends ARTrackable {
    public static final float HALF_SIZE = 5.0f;

    public boolean isPoseInPolygon(ARPose pose) {
        return Math.abs(pose.ty()) < 1e-4f && Math.abs(pose.tx()) <= HALF_SIZE && Math.abs(pose.tz()) <= HALF_SIZE;
    }
}
