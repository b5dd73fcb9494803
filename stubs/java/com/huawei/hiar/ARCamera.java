/* Stand-in for Huawei AR Engine (com.huawei.hiar), which no registry serves: only the members the app calls. */
package com.huawei.hiar;

import android.opengl.Matrix;

public class ARCamera {
    /** Rotation of -90 degrees about x: the camera's -z (view direction) points down. */
    private static final float[] LOOK_DOWN = {-0.70710677f, 0.0f, 0.0f, 0.70710677f};

    final float[] position;
    final int width;
    final int height;
    private final ARTrackable.TrackingState state;

    ARCamera(float[] position, int width, int height, ARTrackable.TrackingState state) {
        this.position = position;
        this.width = width;
        this.height = height;
        this.state = state;
    }

    public ARTrackable.TrackingState getTrackingState() {
        return state;
    }

    public ARPose getPose() {
        return new ARPose(position, LOOK_DOWN);
    }

    public void getViewMatrix(float[] dest, int offset) {
        Matrix.setLookAtM(dest, offset, position[0], position[1], position[2], position[0], 0.0f, position[2],
                0.0f, 0.0f, -1.0f);
    }

    public void getProjectionMatrix(float[] dest, int offset, float near, float far) {
        Matrix.perspectiveM(dest, offset, ARSession.FOV_Y, (float) width / height, near, far);
    }

    /** Metres of floor per screen pixel, as the projection above sees it. */
    float metresPerPixel() {
        return (float) (position[1] * 2.0 * Math.tan(Math.toRadians(ARSession.FOV_Y / 2.0)) / height);
    }
}
