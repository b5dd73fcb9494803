/*
 * A single shared controller shows a dot under the user's finger. attach puts a fresh dot into the
 * base view's parent, and handleTouch shows, moves and hides it. Because attach builds a new dot
 * with default size and color, setButtonSize and setColor must be called after each attach; before
 * any attach they return without effect. While disabled, attach does nothing and handleTouch
 * ignores events.
 */
package com.huawei.innovation.hwarasdk.ar.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AlphaAnimation;

/**
 * Manages a floating button that follows touch events.
 */
public class FloatingButtonController {

    /**
     * Singleton instance.
     *
     * @return instance
     */
    public static FloatingButtonController getInstance() {
        // The holder class is initialized on the first call, which gives lazy and thread-safe
        // creation through class initialization.
        return FloatingButtonController.SingletonHolder.INSTANCE;
    }

    public Context context;

    public DotView button;

    public boolean enabled = true;

    public int buttonSize = 64;

    /**
     * Attaches the button to the base view.
     *
     * @param baseView base view
     */
    public void attach(View baseView, Context context) {
        if (baseView == null) {
            return;
        }
        if (context == null) {
            return;
        }
        if (!enabled) {
            return;
        }
        this.context = context;
        ViewParent parent = baseView.getParent();
        // Removes the earlier dot so that repeated attaches do not stack dots in the layout.
        if (button != null && button.getParent() instanceof ViewGroup) {
            ((ViewGroup) button.getParent()).removeView(button);
        }
        button = new DotView(context);
        // If the parent is not a ViewGroup, the dot is created but never added, so it is never
        // shown.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).addView(button);
            button.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * set size of  button.
     *
     * @param size size
     */
    public void setButtonSize(int size) {
        if (button == null) {
            return;
        }
        if (context == null) {
            return;
        }
        // DotView takes a radius, so size 80 draws a radius of 40. buttonSize keeps the full size
        // for moveButton.
        button.setSize(size/2);
        buttonSize = size;
    }

    /**
     * set color of  button.
     *
     * @param color color
     */
    public void setColor(int color) {
        if (button == null) {
            return;
        }
        button.setColor(color);
    }

    /**
     * set state of button.
     *
     * @param enabled enabled
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * handleTouch.
     *
     * @param event event
     * @return boolean
     */
    public boolean handleTouch(MotionEvent event) {
        // Reports the event as handled even when disabled or not yet attached.
        if (!enabled || button == null) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                button.setVisibility(View.INVISIBLE);
                animateAlpha(1, 0);
                break;
            case MotionEvent.ACTION_DOWN:
                moveButton(event);
                button.setVisibility(View.VISIBLE);
                animateAlpha(0, 1);
                break;
            case MotionEvent.ACTION_MOVE:
                moveButton(event);
                break;
            default:
                break;
        }
        return true;
    }

    private void moveButton(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // The dot is centered on the touch point by setting its bounds directly. For example, size
        // 64 at (100,200) gives bounds (68,168,132,232).
        int pad = buttonSize / 2;
        if (button != null) {
            button.layout(x - pad, y - pad, x + pad, y + pad);
        }
    }

    // animate alpha.
    private void animateAlpha(int fromAlpha, int toAlpha) {
        if (button == null) {
            return;
        }
        // Alpha 0 or 1 fades the dot fully out or in over 360 ms.
        AlphaAnimation alphaAnimation = new AlphaAnimation((float) fromAlpha, (float) toAlpha);
        button.setAnimation(alphaAnimation);
        //    设置时间
        alphaAnimation.setDuration(360);
        //    启动动画
        alphaAnimation.start();
    }

    public static final class SingletonHolder {
        public static final FloatingButtonController INSTANCE = new FloatingButtonController();
    }
}
