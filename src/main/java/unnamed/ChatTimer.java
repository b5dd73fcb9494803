package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts seconds on the main thread and reports each second to its listener: the seconds a call
 * rings (the call screen gives up at 30) and those of a call in progress (the time shown on the
 * call screen and saved with the call record).
 */
public class ChatTimer {
    private final Handler handler = new Handler(Looper.getMainLooper());

    private Listener listener;

    private long seconds;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds++;
            handler.postDelayed(this, 1000L);
            if (listener != null) {
                listener.onTick(seconds);
            }
        }
    };

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void start() {
        handler.removeCallbacks(tick);
        seconds = 0;
        handler.postDelayed(tick, 1000L);
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }

    public void release() {
        stop();
        listener = null;
    }

    public interface Listener {
        void onTick(long seconds);
    }
}
