/*
 * Wraps the shared base edit view, passing the context, both bitmaps, the drawing flag and the
 * listener straight to its constructor and adding nothing else.
 */
package com.huawei.imgeditor.image2d;

import android.content.Context;
import android.graphics.Bitmap;

import unnamed.BaseEditView;
import unnamed.EditorComponent;

public class ImageEditView extends BaseEditView implements EditorComponent {
    public ImageEditView(Context context, Bitmap bitmap, Bitmap scanBitmap, boolean optimizeDrawing,
            ImageEditListener listener) {
        super(context, bitmap, scanBitmap, optimizeDrawing, listener);
    }
}
