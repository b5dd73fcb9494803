package unnamed;

import android.view.MotionEvent;

/**
 * A gesture queued for the GL thread: type 3 drag (secondEvent is the current point), 4 tap, 5 double tap.
 */
public class MotionEventItem {
    public int type;
    public MotionEvent event;
    public MotionEvent secondEvent;
}
