/* Stand-in for ARCore (com.google.ar.core), which is not on Maven Central: only the members the app calls. */
package com.google.ar.core;

import android.opengl.Matrix;

public class Camera {
    /** Rotation of -90 degrees about x: the camera's -z (view direction) points down. */
    private static final float[] LOOK_DOWN = {-0.70710677f, 0.0f, 0.0f, 0.70710677f};

    final float[] position;
    final int width;
    final int height;
    private final TrackingState state;

    Camera(float[] position, int width, int height, TrackingState state) {
        this.position = position;
        this.width = width;
        this.height = height;
        this.state = state;
    }

    public TrackingState getTrackingState() {
        return state;
    }

    public Pose getPose() {
        return new Pose(position, LOOK_DOWN);
    }

    public void getViewMatrix(float[] dest, int offset) {
        Matrix.setLookAtM(dest, offset, position[0], position[1], position[2], position[0], 0.0f, position[2],
                0.0f, 0.0f, -1.0f);
    }

    public void getProjectionMatrix(float[] dest, int offset, float near, float far) {
        Matrix.perspectiveM(dest, offset, Session.FOV_Y, (float) width / height, near, far);
    }

    /** Metres of floor per screen pixel, as the projection above sees it. */
    float metresPerPixel() {
        return (float) (position[1] * 2.0 * Math.tan(Math.toRadians(Session.FOV_Y / 2.0)) / height);
    }
}
