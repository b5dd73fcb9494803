/*
 * Tracks whether the device display has changed, through a flag that callers poll and reset. Added
 * and removed displays are ignored.
 */
package com.huawei.innovation.hwarasdk.ar.helper;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;
import android.view.WindowManager;

/**
 * Listens to display changes.
 */
public class DisplayChangeListener implements DisplayManager.DisplayListener {
    public static final String TAG = DisplayChangeListener.class.getSimpleName();

    public boolean changed;
    public final Context context;
    public final Display display;
    public int displayWidth;
    public int displayHeight;

    public DisplayChangeListener(Context context) {
        this.context = context;
        // The system service can be null, and display is then null too, so code that reads display
        // must check for it.
        WindowManager windowManager = context.getSystemService(WindowManager.class);
        if (windowManager != null) {
            display = windowManager.getDefaultDisplay();
        } else {
            display = null;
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
        // Only sets the flag; nothing here clears it, so the reader resets it after handling the
        // change.
        changed = true;
    }
}
