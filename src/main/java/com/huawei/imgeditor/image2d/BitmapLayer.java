/*
 * Draws a bitmap as an edit layer whose center is set from the given top-left corner plus half the
 * bitmap's size.
 */
package com.huawei.imgeditor.image2d;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import unnamed.EditCanvas;

/**
 * A picture placed on the edited picture with its top-left corner at (x, y).
 */
public class BitmapLayer extends Layer {
    private final Bitmap bitmap;

    public BitmapLayer(EditCanvas editCanvas, Bitmap bitmap, float x, float y) {
        // The layer starts turned by the negative of the canvas rotation.
        super(editCanvas, -editCanvas.getIImage2DRotation(), x, y);
        this.bitmap = bitmap;
        setPen(EditPen.BITMAP);
        // For a 100 by 60 bitmap at (10, 20), the center is (60, 50).
        setCenterX(x + bitmap.getWidth() / 2.0f);
        setCenterY(y + bitmap.getHeight() / 2.0f);
    }

    @Override
    public void measureText(Rect rect) {
        rect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, null);
    }
}
