package com.huawei.innovation.hwarasdk.ar;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.huawei.innovation.hwarasdk.ar.internal.HwAraMarkManager;

/**
 * AR mark module client.
 */
public abstract class HwAraMarkClient {
    /**
     * createInstance
     *
     * @param surfaceView surfaceView
     * @param context context
     * @return HwAraMarkClient
     */
    public static HwAraMarkClient createInstance(GLSurfaceView surfaceView, Context context) {
        // Every client comes from HwAraMarkManager, which builds a new MarkClientImpl bound to the
        // given view and context on each call. This factory is the only way callers obtain a
        // client, because the class itself is abstract.
        return HwAraMarkManager.createInstance(surfaceView, context);
    }

    /**
     * setPreviewCallback
     *
     * @param previewCallback previewCallback
     */
    public abstract void setOnPreviewCallback(PreviewCallback previewCallback);

    /**
     * setPreviewCallback with a preview resolution
     *
     * @param previewCallback previewCallback
     * @param width Preview resolution width
     * @param height preview resolution height
     */
    public abstract void setOnPreviewCallback(PreviewCallback previewCallback, int width, int height);

    /**
     * setLineWidth
     *
     * @param width line width
     */
    public abstract void setLineWidth(float width);

    /**
     * startPreview
     */
    public abstract void startPreview();

    /**
     * onPause
     */
    public abstract void onPause();

    /**
     * onResume
     */
    public abstract void onResume();

    /**
     * release
     */
    public abstract void release();

    /**
     * setPointCloudVisibility
     *
     * @param visibility point cloud visibility
     */
    public abstract void setPointCloudVisibility(boolean visibility);
}
