package unnamed;

import android.app.Activity;

import com.huawei.innovation.hwarasdk.ar.ui.HwAraSurfaceView;

/**
 * The AR view of the AR measure screen (see ArSessionBridge): a length from a start point to the screen centre.
 */
public class MeasureHelper extends ArSessionBridge {
    private MeasureHelper(HwAraSurfaceView surfaceView, Activity activity) {
        super(surfaceView, activity);
    }

    public static MeasureHelper create(HwAraSurfaceView surfaceView, Activity activity) {
        return new MeasureHelper(surfaceView, activity);
    }

    /**
     * The renderers draw no detected planes, so there is nothing to show or hide.
     */
    public void setShowPlane(boolean show) {
    }

    public void setShowPointCloud(boolean show) {
        setMirrored(show);
    }

    public void setRenderer(MeasureRenderer renderer) {
        renderer.attach(ArRenderManager.instance);
    }

    public void setMeasureEnabled(boolean enabled) {
        setLightEnabled(enabled);
    }

    public void setMeasureListener(MeasureListener listener) {
        setRenderListener(listener);
    }

    /**
     * The first call fixes the start point at the screen centre; the next ends the measurement there.
     */
    public void toggleMeasure() {
        ArRenderManager.instance.toggleDrawing();
    }

    /**
     * Drops the measurement, to measure again.
     */
    @Override
    public void reset() {
        stop();
    }

    public void destroy() {
        release();
    }
}
