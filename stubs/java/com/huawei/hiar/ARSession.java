/* Stand-in for Huawei AR Engine (com.huawei.hiar), which no registry serves: only the members the app calls. */
package com.huawei.hiar;

import android.content.Context;

/**
 * A session that tracks at once with a fixed camera: it hangs 1 m above the floor plane y = 0 and looks straight
 * down, screen-up along -z. Moving the camera (setCameraPosition) moves every hit point by the same amount.
 */
public class ARSession {
    static final float FOV_Y = 60.0f;

    private final float[] cameraPosition = {0.0f, 1.0f, 0.0f};
    private boolean resumed;
    private boolean stopped;
    private boolean geometryChanged;
    private int width = 1080;
    private int height = 1920;

    public ARSession(Context context) {
        if (!AREnginesApk.isAREngineApkReady(context)) {
            throw new com.huawei.hiar.exceptions.ARUnavailableServiceNotInstalledException();
        }
    }

    public void configure(ARConfigBase config) {
    }

    public void resume() {
        if (stopped) {
            throw new com.huawei.hiar.exceptions.ARCameraNotAvailableException("session stopped");
        }
        resumed = true;
    }

    public void pause() {
        resumed = false;
    }

    public void stop() {
        resumed = false;
        stopped = true;
    }

    public void setDisplayGeometry(int rotation, int width, int height) {
        if (width > 0 && height > 0) {
            this.width = width;
            this.height = height;
            geometryChanged = true;
        }
    }

    public void setCameraTextureName(int textureName) {
    }

    /** Moves the stand-in's camera (metres); the height is y. */
    public void setCameraPosition(float x, float y, float z) {
        cameraPosition[0] = x;
        cameraPosition[1] = y;
        cameraPosition[2] = z;
    }

    public ARFrame update() {
        ARTrackable.TrackingState state = resumed ? ARTrackable.TrackingState.TRACKING
                : (stopped ? ARTrackable.TrackingState.STOPPED : ARTrackable.TrackingState.PAUSED);
        ARFrame frame = new ARFrame(new ARCamera(cameraPosition.clone(), width, height, state), geometryChanged);
        geometryChanged = false;
        return frame;
    }
}
