/*
 * The normal dispatch runs first, and its return value goes to the listener only for ACTION_DOWN,
 * so the listener learns whether the panel or one of its children took the start of a gesture.
 */
package com.huawei.ar.remoteassistance.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A panel that reports, for each touch-down, whether one of its children consumed it.
 */
public class ListenActionDownResultRelativeLayout extends RelativeLayout {
    private MotionEventResultListener listener;

    public ListenActionDownResultRelativeLayout(Context context) {
        super(context);
    }

    public ListenActionDownResultRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenActionDownResultRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMotionEventResultListener(MotionEventResultListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Dispatching before reporting means the result is known; the same value is returned
        // unchanged.
        boolean handled = super.dispatchTouchEvent(event);
        // Moves, ups and other later events are not reported.
        if (event.getAction() == MotionEvent.ACTION_DOWN && listener != null) {
            listener.onResult(handled);
        }
        return handled;
    }

    public interface MotionEventResultListener {
        void onResult(boolean consumed);
    }
}
