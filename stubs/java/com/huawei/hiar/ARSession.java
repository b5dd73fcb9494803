/* Stand-in for Huawei AR Engine (com.huawei.hiar), which no registry serves: only the members the app calls. */
package com.huawei.hiar;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A session that tracks at once with a fixed camera: it hangs 1 m above the floor plane y = 0 and looks straight
 * down, screen-up along -z. Moving the camera (setCameraPosition) moves every hit point by the same amount.
 * With an image-tracking configuration, each reference picture lies flat on the floor right under the camera,
 * IMAGE_WIDTH metres wide, top edge towards -z.
 */
public class ARSession {
    static final float FOV_Y = 60.0f;
    static final float IMAGE_WIDTH = 0.3f;

    private final float[] cameraPosition = {0.0f, 1.0f, 0.0f};
    private boolean resumed;
    private boolean stopped;
    private boolean geometryChanged;
    private int width = 1080;
    private int height = 1920;
    private ARConfigBase config;

    public ARSession(Context context) {
        if (!AREnginesApk.isAREngineApkReady(context)) {
            throw new com.huawei.hiar.exceptions.ARUnavailableServiceNotInstalledException();
        }
    }

    public void configure(ARConfigBase config) {
        this.config = config;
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
        ARFrame frame = new ARFrame(new ARCamera(cameraPosition.clone(), width, height, trackingState()),
                geometryChanged);
        geometryChanged = false;
        return frame;
    }

    /** The trackables of the given type the session knows: here the reference pictures of an image database. */
    public <T extends ARTrackable> Collection<T> getAllTrackables(Class<T> filterType) {
        List<T> trackables = new ArrayList<>();
        if (filterType != ARAugmentedImage.class || !(config instanceof ARImageTrackingConfig)
                || ((ARImageTrackingConfig) config).getAugmentedImageDatabase() == null) {
            return trackables;
        }
        ARAugmentedImageDatabase database = ((ARImageTrackingConfig) config).getAugmentedImageDatabase();
        ARTrackable.TrackingState state = trackingState();
        ARPose pose = new ARPose(new float[] {cameraPosition[0], 0.0f, cameraPosition[2]}, new float[] {0, 0, 0, 1});
        for (int i = 0; i < database.getNumImages(); i++) {
            float[] size = database.sizes.get(i);
            trackables.add(filterType.cast(new ARAugmentedImage(database.names.get(i), i, pose, IMAGE_WIDTH,
                    IMAGE_WIDTH * size[1] / size[0], state)));
        }
        return trackables;
    }

    private ARTrackable.TrackingState trackingState() {
        return resumed ? ARTrackable.TrackingState.TRACKING
                : (stopped ? ARTrackable.TrackingState.STOPPED : ARTrackable.TrackingState.PAUSED);
    }
}
