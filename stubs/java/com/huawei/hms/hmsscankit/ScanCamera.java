// Stand-in for the scan kit's camera view: the device camera is not rebuilt here, so frames reach the scanner only
// when the host that runs the app hands them in (deliverFrame); decoding is the app's own (ZXing).
package com.huawei.hms.hmsscankit;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public final class ScanCamera {
    /** Receives the camera frames while the scanner is open. */
    public interface FrameListener {
        void onFrame(Bitmap frame);
    }

    private static FrameListener listener;

    private ScanCamera() {
    }

    public static synchronized void start(FrameListener frameListener) {
        listener = frameListener;
    }

    public static synchronized void stop(FrameListener frameListener) {
        if (listener == frameListener) {
            listener = null;
        }
    }

    /** A frame from the camera, passed on the main thread to the open scanner, if any. */
    public static synchronized void deliverFrame(Bitmap frame) {
        FrameListener current = listener;
        if (current != null) {
            new Handler(Looper.getMainLooper()).post(() -> current.onFrame(frame));
        }
    }
}
