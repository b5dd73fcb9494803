/*
 * Holds either a solid colour with the colour bar's progress or a bitmap, and applyTo loads
 * whichever it holds into a Paint. copy returns a new instance of the same kind; a bitmap copy
 * shares the same Bitmap object. Fields are final, so an instance never changes.
 */
package com.huawei.imgeditor.image2d;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.Shader;

import unnamed.EditColor;
import unnamed.EditItem;

/**
 * A plain colour (with the colour bar's progress it was picked at) or a bitmap pattern.
 */
public class ImageColor implements EditColor {
    public enum Type {
        COLOR,
        BITMAP
    }

    private final Type type;
    private final int color;
    private final int progress;
    private final Bitmap bitmap;

    public ImageColor(int color) {
        // A colour given without progress counts as picked at 100.
        this(color, 100);
    }

    public ImageColor(int color, int progress) {
        this.type = Type.COLOR;
        this.color = color;
        this.progress = progress;
        this.bitmap = null;
    }

    public ImageColor(Bitmap bitmap) {
        this.type = Type.BITMAP;
        this.color = 0;
        this.progress = 100;
        this.bitmap = bitmap;
    }

    public Type getType() {
        return type;
    }

    public int getColor() {
        return color;
    }

    public int getProgress() {
        return progress;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public void applyTo(EditItem item, Paint paint) {
        if (type == Type.COLOR) {
            // The shader is cleared because a Paint with a shader ignores its colour except for
            // alpha.
            paint.setShader(null);
            paint.setColor(color);
        } else {
            // Mirror tiling repeats the pattern without seams past the bitmap's edges; a new
            // shader is built on each call.
            paint.setShader(new BitmapShader(bitmap, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR));
        }
    }

    @Override
    public EditColor copy() {
        return type == Type.COLOR ? new ImageColor(color, progress) : new ImageColor(bitmap);
    }
}
