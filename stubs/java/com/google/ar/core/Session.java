/* Stand-in for ARCore (com.google.ar.core), which is not on Maven Central: only the members the app calls. */
package com.google.ar.core;

import android.content.Context;

import com.google.ar.core.exceptions.CameraNotAvailableException;
import com.google.ar.core.exceptions.UnavailableArcoreNotInstalledException;

/**
 * A session that tracks at once with a fixed camera: it hangs 1 m above the floor plane y = 0 and looks straight
 * down, screen-up along -z. Moving the camera (setCameraPosition) moves every hit point by the same amount.
 */
public class Session {
    static final float FOV_Y = 60.0f;

    private final float[] cameraPosition = {0.0f, 1.0f, 0.0f};
    private boolean resumed;
    private boolean geometryChanged;
    private int width = 1080;
    private int height = 1920;

    public Session(Context context) throws UnavailableArcoreNotInstalledException {
        if (!ArCoreApk.getInstance().checkAvailability(context).isSupported()) {
            throw new UnavailableArcoreNotInstalledException();
        }
    }

    public void configure(Config config) {
    }

    public void resume() throws CameraNotAvailableException {
        resumed = true;
    }

    public void pause() {
        resumed = false;
    }

    public void close() {
        resumed = false;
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

    public Frame update() throws CameraNotAvailableException {
        Frame frame = new Frame(new Camera(cameraPosition.clone(), width, height,
                resumed ? TrackingState.TRACKING : TrackingState.PAUSED), geometryChanged);
        geometryChanged = false;
        return frame;
    }
}
