package unnamed;

import android.app.Activity;

import com.huawei.innovation.hwarasdk.ar.ui.HwAraSurfaceView;

/**
 * The AR view of a call's appeal side (see ArSessionBridge).
 */
public class ArSurfaceRenderer extends ArSessionBridge {
    private ArSurfaceRenderer(HwAraSurfaceView surfaceView, Activity activity) {
        super(surfaceView, activity);
    }

    public static ArSurfaceRenderer create(HwAraSurfaceView surfaceView, Activity activity) {
        return new ArSurfaceRenderer(surfaceView, activity);
    }

    /**
     * Shows or hides the point cloud.
     */
    public void setRenderEnabled(boolean enabled) {
        setMirrored(enabled);
    }

    public void setRenderDispatcher(RenderDispatcher dispatcher) {
        dispatcher.attach(ArRenderManager.instance);
    }
}
