package com.huawei.ar.remoteassistance.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Root of the call screen. It tells its listener about every touch-down that no menu took: the flag
 * is raised before the touch goes to the children, a menu that consumes it clears the flag
 * (setFlag(false)), and a flag still raised afterwards reaches the listener.
 */
public class ListenActionDownFrameLayout extends FrameLayout {
    private boolean flag;

    private ActionDownListener mListener;

    public ListenActionDownFrameLayout(Context context) {
        super(context);
    }

    public ListenActionDownFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenActionDownFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setmListener(ActionDownListener listener) {
        mListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean down = event.getAction() == MotionEvent.ACTION_DOWN;
        if (down) {
            flag = true;
        }
        boolean handled = super.dispatchTouchEvent(event);
        if (down && flag && mListener != null) {
            mListener.onActionDown();
        }
        return handled;
    }

    public interface ActionDownListener {
        void onActionDown();
    }
}
