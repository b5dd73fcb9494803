/*
 * Adapts BaseArSession calls onto the render manager, the marker manager, a floating-button
 * controller and the static RenderSettings store. The constructor attaches the given surface view.
 * Each lifecycle or toggle call forwards to the object returned by
 * HwArRenderManager.applyBackground(), and the config calls copy values between MarkerConfig and
 * RenderSettings. Listener setters ignore null, so a null argument leaves any earlier listener in
 * place.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.huawei.innovation.hwarasdk.ar.ui.HwAraSurfaceView;
import com.huawei.innovation.hwarasdk.ar.utils.FloatingButtonController;

/**
 * AR 会话桥接：把调用转发给渲染管理器与标记管理器
 */

public class ArSessionBridge extends BaseArSession {
    /**
     * constructor
     *
     * @param hwAraSurfaceView hwAraSurfaceView
     * @param activity activity
     */
    public ArSessionBridge(@NonNull HwAraSurfaceView hwAraSurfaceView, Activity activity) {
        // Surface setup happens in the constructor, so the view is bound before any other call on
        // this bridge can run.
        ArRenderManager.getInstance(activity).setupSurface(hwAraSurfaceView, activity);
    }

    /**
     * 设置帧回调
     *
     * @param frameListener frameListener
     */
    @Override
    public void setFrameListener(FrameListener frameListener) {
        if (frameListener != null) {
            MarkerManager.getInstance().setFrameListener(frameListener);
        }
    }

    @Override
    public MarkerConfig createConfig() {
        // Builds a fresh MarkerConfig from the current RenderSettings values, so it reflects the
        // last applyConfig or any other change made to those settings.
        MarkerConfig config = new MarkerConfig();
        config.setAlpha(RenderSettings.getAlpha());
        config.setColorSecondary(RenderSettings.getColorSecondary());
        config.setOpacity(RenderSettings.getOpacity());
        config.setSize(RenderSettings.getSize());
        config.setColorDefault(RenderSettings.getColorDefault());
        return config;
    }

    @Override
    public void pause() {
        // Lifecycle calls map onto the background object's own methods: pause to onRenderStart,
        // resume and reset to hideBackground, stop to reset, release to onRelease, and start to
        // redoLast.
        HwArRenderManager.applyBackground().onRenderStart();
    }

    @Override
    public void resume() {
        HwArRenderManager.applyBackground().hideBackground();
    }

    @Override
    public void stop() {
        HwArRenderManager.applyBackground().reset();
    }

    @Override
    public void release() {
        HwArRenderManager.applyBackground().onRelease();
    }

    @Override
    public void start() {
        HwArRenderManager.applyBackground().redoLast();
    }

    @Override
    public void reset() {
        HwArRenderManager.applyBackground().hideBackground();
    }

    @Override
    public void clearAnchors() {
        // clearAnchors maps to undo, and enable maps to clearAll, on the same background object.
        HwArRenderManager.applyBackground().undo();
    }

    @Override
    public void enable() {
        HwArRenderManager.applyBackground().clearAll();
    }

    /**
     * 设置DepthEnabled
     *
     * @param enabled enabled
     */
    @Override
    public void setDepthEnabled(boolean enabled) {
        // The depth flag is passed on unchanged as the touch-enabled flag.
        HwArRenderManager.applyBackground().setTouchEnabled(enabled);
    }

    /**
     * 设置CameraEnabled
     *
     * @param enabled enabled
     */
    @Override
    public void setCameraEnabled(boolean enabled) {
        // Camera enabling toggles the floating-button controller singleton, not the render
        // manager.
        FloatingButtonController.getInstance().setEnabled(enabled);
    }

    /**
     * 设置Light 显示隐藏状态
     *
     * @param enabled enabled
     */
    @Override
    public void setLightEnabled(boolean enabled) {
        // The light flag becomes the measure-mode flag.
        HwArRenderManager.applyBackground().setMeasureMode(enabled);
    }

    /**
     * 设置是否开启ar模式
     *
     * @param enabled enabled
     */
    @Override
    public void setPlaneDetection(boolean enabled) {
        HwArRenderManager.applyBackground().setArMode(enabled);
    }

    /**
     * setMirrored
     *
     * @param mirrored mirrored
     */
    @Override
    public void setMirrored(boolean mirrored) {
        // The value is inverted: mirrored true turns pixel copy off, and mirrored false turns it
        // on.
        HwArRenderManager.applyBackground().setPixelCopyEnabled(!mirrored);
    }

    /**
     * 应用渲染配置
     *
     * @param config config
     */
    @Override
    public void applyConfig(MarkerConfig config) {
        // A null config is ignored, leaving RenderSettings unchanged.
        if (config == null) {
            return;
        }
        RenderSettings.loadFrom(config);
        // After loading, the normal and selected styles both take the marker manager's current
        // style, so they match until one is set again.
        RenderSettings.setStyleNormal(MarkerManager.getInstance().getMarkerStyle());
        RenderSettings.setStyleSelected(MarkerManager.getInstance().getMarkerStyle());
    }

    /**
     * 添加追踪回调
     *
     * @param trackListener trackListener
     */
    @Override
    public void setTrackingListener(ArSessionListener trackListener) {
        if (trackListener != null) {
            HwArRenderManager.applyBackground().setTouchEventListener(trackListener);
        }
    }

    /**
     * 添加渲染监听
     *
     * @param renderListener renderListener
     */
    @Override
    public void setRenderListener(MeasureListener renderListener) {
        if (renderListener != null) {
            HwArRenderManager.applyBackground().setRenderCallback(renderListener);
        }
    }

    /**
     * 设置模型回调
     *
     * @param frameListener frameListener
     * @param modelInfo     modelInfo
     */
    @Override
    public void attachModel(FrameListener frameListener, FrameSizeProvider modelInfo) {
        if (frameListener != null) {
            // Both attachModel overloads pass the listener on only when it is non-null. This one
            // sizes frames from modelInfo; the other uses explicit width and height.
            HwArRenderManager.applyBackground().setFrameCallback(frameListener, modelInfo);
        }
    }

    /**
     * 设置模式
     *
     * @param opacity opacity
     */
    @Override
    public void setMode(int opacity) {
        // The int named opacity is passed on as the clear color.
        HwArRenderManager.applyBackground().setClearColor(opacity);
    }

    /**
     * 设置模型回调及尺寸
     *
     * @param callback callback
     * @param width    width
     * @param height   height
     */
    @Override
    public void attachModel(FrameListener callback, int width, int height) {
        if (callback != null) {
            HwArRenderManager.applyBackground().setFrameCallbackSize(callback, width, height);
        }
    }
}
