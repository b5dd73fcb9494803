/*
 * Draws a filled circle centered in the view, with the set radius and color.
 */
package com.huawei.innovation.hwarasdk.ar.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class DotView extends View {
    public int radius;
    public int color;
    public Paint paint;

    public DotView(Context context) {
        super(context);
        // A radius of 32 is half the controller's default button size of 64.
        radius = 32;
        color = Color.WHITE;
    }

    /**
     * set Color.
     *
     * @param color color
     */
    public void setColor(int color) {
        // Neither setter redraws the view, so a change shows only at the next draw.
        this.color = color;
    }

    /**
     * set Size.
     *
     * @param radius radius
     */
    public void setSize(int radius) {
        this.radius = radius;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        // A stroke width has no effect on a FILL-style circle.
        paint.setStrokeWidth(8);
        canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, radius, paint);
    }
}
