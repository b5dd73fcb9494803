package unnamed;

import android.os.SystemClock;

/**
 * Drops a second tap that comes within 500 ms of the last accepted one.
 */
public final class ClickGuard {
    private static final long MIN_INTERVAL_MS = 500;

    private static long lastClickTime;

    private ClickGuard() {
    }

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now >= lastClickTime && now - lastClickTime < MIN_INTERVAL_MS && lastClickTime != 0) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
