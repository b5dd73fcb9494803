/*
 * Feeds every touch event to a pinch detector and then to a tap-and-drag detector, both reporting
 * to one EditGestureListener, and calls onUpOrCancel on lift or cancel so a finished stroke is
 * committed.
 */
package com.huawei.imgeditor.image2d;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Turns the editor view's touches into taps, drags and pinches for an EditGestureListener.
 */
public class EditTouchDetector {
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private final EditGestureListener listener;

    public EditTouchDetector(Context context, EditGestureListener listener) {
        this.listener = listener;
        this.gestureDetector = new GestureDetector(context, listener);
        // With long press on, a held finger would stop scroll events and so stall drawing or
        // moving.
        this.gestureDetector.setIsLongpressEnabled(false);
        this.scaleDetector = new ScaleGestureDetector(context, listener);
    }

    public boolean onTouchEvent(MotionEvent event) {
        // The pinch detector goes first so that scaling is already set when the same event reaches
        // onScroll.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // This runs after both detectors, so the final move is already in the stroke.
            listener.onUpOrCancel(event);
        }
        return true;
    }
}
