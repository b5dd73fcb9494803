/*
 * Facade for the AR mark screen over ArSessionBridge: each method forwards to one bridge call
 * under another name. The constructor is private, so instances come only from create.
 */
package unnamed;

import android.app.Activity;

import com.huawei.innovation.hwarasdk.ar.ui.HwAraSurfaceView;

/**
 * The AR view of the AR mark screen (see ArSessionBridge).
 */
public class ArSession extends ArSessionBridge {
    private ArSession(HwAraSurfaceView surfaceView, Activity activity) {
        super(surfaceView, activity);
    }

    public static ArSession create(HwAraSurfaceView surfaceView, Activity activity) {
        return new ArSession(surfaceView, activity);
    }

    public void setTouchEnabled(boolean enabled) {
        // Touch toggling goes to the bridge's depth switch.
        setDepthEnabled(enabled);
    }

    public void setPointCloudVisible(boolean visible) {
        // Point-cloud visibility goes through setMirrored.
        setMirrored(visible);
    }

    public void setRenderer(ArRenderer renderer) {
        // The renderer attaches to the shared static ArRenderManager.instance, not to this
        // session.
        renderer.attach(ArRenderManager.instance);
    }

    public void setListener(ArSessionListener listener) {
        setTrackingListener(listener);
    }

    public void destroy() {
        release();
    }
}
