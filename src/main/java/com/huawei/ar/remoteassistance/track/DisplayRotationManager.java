package com.huawei.ar.remoteassistance.track;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;
import android.view.WindowManager;

import com.huawei.hiar.ARSession;

/**
 * Watches the display's rotation and the GL view's size, and hands both to the AR session when
 * either changed.
 */
public class DisplayRotationManager implements DisplayManager.DisplayListener {
    private final DisplayManager displayManager;
    private final Display display;
    private boolean viewportChanged;
    private int viewportWidth;
    private int viewportHeight;

    public DisplayRotationManager(Context context) {
        displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    public void registerDisplayListener() {
        displayManager.registerDisplayListener(this, null);
    }

    public void unregisterDisplayListener() {
        displayManager.unregisterDisplayListener(this);
    }

    /**
     * The GL view has a new size.
     */
    public void updateViewportChanged(int width, int height) {
        viewportWidth = width;
        viewportHeight = height;
        viewportChanged = true;
    }

    /**
     * Gives the session the display's rotation and size when they changed since the last call.
     */
    public void updateArSessionDisplayGeometry(ARSession session) {
        if (viewportChanged) {
            session.setDisplayGeometry(display.getRotation(), viewportWidth, viewportHeight);
            viewportChanged = false;
        }
    }

    @Override
    public void onDisplayAdded(int displayId) {
    }

    @Override
    public void onDisplayRemoved(int displayId) {
    }

    @Override
    public void onDisplayChanged(int displayId) {
        viewportChanged = true;
    }
}
