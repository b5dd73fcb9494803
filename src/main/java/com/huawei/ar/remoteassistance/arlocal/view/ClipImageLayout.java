/*
 * One Matrix maps bitmap pixels to view coordinates. placePicture sets it to the smallest scale
 * that covers the square frame, centred on it, whenever a picture arrives or the size changes.
 * Drags and pinches post translations and scales to the same matrix, each followed by
 * keepFrameCovered, which shifts the picture back over the frame. clip inverts the matrix to map
 * the frame into bitmap pixels.
 */
package com.huawei.ar.remoteassistance.arlocal.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Crops a picture: a square frame stands in the middle of the view, the picture under it is moved
 * with a drag and zoomed with a pinch (it always covers the frame), and clip() returns the part of
 * the picture inside the frame, in the picture's own pixels.
 */
public class ClipImageLayout extends View {
    /**
     * Gap in dp between the frame and the shorter edge of the view, on each side; onSizeChanged
     * turns it into pixels with the display density.
     */
    private static final float FRAME_MARGIN_DP = 20f;
    /**
     * Pinch zoom stops at this many times minScale.
     */
    private static final float MAX_ZOOM = 4f;

    /**
     * Only equal x and y scales and translations are ever posted, never rotation, so MSCALE_X is
     * the current zoom.
     */
    private final Matrix matrix = new Matrix();
    private final RectF frame = new RectF();
    private final Paint shadePaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector dragDetector;
    private final ScaleGestureDetector scaleDetector;
    private Bitmap bitmap;
    /**
     * Scale at which the picture just covers the frame; the lower limit of pinch zoom.
     */
    private float minScale = 1f;

    public ClipImageLayout(Context context) {
        this(context, null);
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        shadePaint.setColor(0x99000000);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        dragDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX and distanceY are the old position minus the new one, so they are
                // negated to move the picture with the finger.
                matrix.postTranslate(-distanceX, -distanceY);
                keepFrameCovered();
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                // Clamps the new scale to [minScale, minScale*MAX_ZOOM] and turns it into a
                // relative factor. Example: minScale 0.5, current 1.8 and gesture factor 1.25 give
                // 2.25, clamped to 2.0, so the factor is 2.0/1.8 ≈ 1.11.
                float factor = Math.max(minScale, Math.min(minScale * MAX_ZOOM, scale * detector.getScaleFactor())) / scale;
                // Scaling about the focus point keeps the spot under the fingers in place.
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepFrameCovered();
                return true;
            }
        });
    }

    /**
     * Forgets the picture and its placement.
     */
    public void reset() {
        bitmap = null;
        matrix.reset();
        invalidate();
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placePicture();
        invalidate();
    }

    /**
     * The part of the picture inside the frame; null without a picture.
     */
    public Bitmap clip() {
        if (bitmap == null) {
            return null;
        }
        // The inverse maps view coordinates back to bitmap pixels.
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        RectF area = new RectF(frame);
        inverse.mapRect(area);
        Rect crop = new Rect();
        // Rounds to whole pixels; e.g. (-0.4, 10, 300.4, 310.6) becomes (0, 10, 300, 311).
        area.round(crop);
        // Trims the crop to the bitmap's bounds; no overlap at all gives null.
        if (!crop.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height());
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Side is the shorter edge minus both margins. Example: 1080x1920 at density 3 gives 1080
        // - 120 = 960, a frame from (60, 480) to (1020, 1440).
        float side = Math.min(width, height) - 2 * FRAME_MARGIN_DP * getResources().getDisplayMetrics().density;
        frame.set((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2);
        // A new size moves the frame, so the picture is placed again and any drag or zoom is lost.
        placePicture();
    }

    /**
     * Scales the picture to just cover the frame and centres it on the frame.
     */
    private void placePicture() {
        // Reset before the checks, so with no picture, or before the view has a size, the matrix
        // stays identity; onSizeChanged places the picture again once a size exists.
        matrix.reset();
        if (bitmap == null || frame.isEmpty()) {
            return;
        }
        // The larger ratio makes both sides at least the frame's size. Example: a 2000x1000
        // picture and a 960 frame give max(0.48, 0.96) = 0.96, drawn at 1920x960.
        minScale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
        matrix.postScale(minScale, minScale);
        matrix.postTranslate(frame.centerX() - bitmap.getWidth() * minScale / 2,
                frame.centerY() - bitmap.getHeight() * minScale / 2);
    }

    private float getScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void keepFrameCovered() {
        RectF picture = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(picture);
        // Shifts by exactly the gap on each axis. Example: picture left at 80 and frame left at 60
        // gives dx = -20.
        float dx = picture.left > frame.left ? frame.left - picture.left
                : picture.right < frame.right ? frame.right - picture.right : 0;
        float dy = picture.top > frame.top ? frame.top - picture.top
                : picture.bottom < frame.bottom ? frame.bottom - picture.bottom : 0;
        matrix.postTranslate(dx, dy);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            // With no picture no gesture is taken, so touches reach the views beneath and
            // keepFrameCovered never runs without a bitmap.
            return false;
        }
        scaleDetector.onTouchEvent(event);
        // Dragging is skipped during a pinch, so two fingers do not also pan the picture.
        if (!scaleDetector.isInProgress()) {
            dragDetector.onTouchEvent(event);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, matrix, null);
        }
        Path shade = new Path();
        // EVEN_ODD turns the inner frame into a hole, so only the area outside the frame is
        // dimmed.
        shade.setFillType(Path.FillType.EVEN_ODD);
        shade.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        shade.addRect(frame, Path.Direction.CW);
        canvas.drawPath(shade, shadePaint);
        canvas.drawRect(frame, framePaint);
    }
}
