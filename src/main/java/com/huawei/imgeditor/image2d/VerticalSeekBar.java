/*
 * Reuses SeekBar's horizontal layout and drawing by swapping width and height when measuring and
 * laying out, and rotating the canvas when drawing. Touches are mapped to progress from the
 * finger's height.
 */
package com.huawei.imgeditor.image2d;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A seek bar standing upright: the bottom is 0, the top is the maximum.
 */
public class VerticalSeekBar extends SeekBar {
    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures as a horizontal bar with the specs swapped, then swaps the result, so the bar's
        // length runs along the view's height.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // The superclass lays out its track as if the height were the width.
        super.onSizeChanged(height, width, oldHeight, oldWidth);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Rotating by -90 and shifting by the height maps the horizontal bar's left end to the
        // bottom, so progress grows upward.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Top gives 1, bottom 0, clamped to that range; Math.max guards a zero height.
                // E.g. height 200, y 50, max 100 gives 0.75, so progress 75.
                float fraction = 1f - event.getY() / Math.max(1, getHeight());
                setProgress(Math.round(Math.max(0f, Math.min(1f, fraction)) * getMax()));
                // Runs the swapped layout again after the progress changes.
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
