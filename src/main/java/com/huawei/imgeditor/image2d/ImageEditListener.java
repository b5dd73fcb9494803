package com.huawei.imgeditor.image2d;

import android.graphics.Bitmap;

import java.util.List;

import unnamed.EditCanvas;

/**
 * Told by the 2D image editor's view when it is ready and when it has rendered its output.
 */
public interface ImageEditListener {
    /**
     * bitmaps: [0] the picture with the items, [1] the items over the earlier scan image (or over
     * nothing); done runs nothing more and may be ignored.
     */
    void onSaved(EditCanvas canvas, List<Bitmap> bitmaps, Runnable done);

    /**
     * bitmap: the items alone, over the earlier scan image if there is one.
     */
    void onPreview(Bitmap bitmap);

    /**
     * The view has its size; pen, shape, colour and size may be set now.
     */
    void onReady(EditCanvas canvas);
}
