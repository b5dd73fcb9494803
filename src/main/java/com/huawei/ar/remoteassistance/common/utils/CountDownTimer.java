/*
 * Counts down on a Handler. At each tick it gives the listener the number of tick intervals left,
 * rounded up, and at the end it calls onFinish. start fixes an end time from duration and posts a
 * tick at once; each tick recomputes the time left from the clock and schedules the next one.
 * pause drops pending ticks and saves the time left, resume restarts with that time as the new
 * duration, and release discards the handler. Set the duration, interval and listener before
 * calling start.
 */
package com.huawei.ar.remoteassistance.common.utils;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public class CountDownTimer {
    private static final int MSG_TICK = 1;
    private static final int MSG_PAUSE = 2;

    private long duration = 0;
    private long tickInterval = 0;
    private long targetTime, remainingMillis;

    private boolean paused = false;
    private long pausedRemaining;

    private CountDownListener listener;

    public interface CountDownListener {
        void onTick(int count);
        void onFinish();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the timer, so all
     * callbacks run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TICK:
                    if (!paused) {
                        onTick();
                    }
                    break;
                case MSG_PAUSE:
                    paused = true;
                    break;
            }
        }
    };

    private void onTick() {
        // Example with duration 10000 and interval 1000: a tick with 9500 ms left reports
        // ceil(9.5) = 10, and a tick with 400 ms left reports 1 and schedules the next tick for
        // the end time, where onFinish runs.
        remainingMillis = targetTime - SystemClock.elapsedRealtime();
        if (remainingMillis <= 0) {
            if (listener != null) {
                listener.onFinish();
                this.stop();
            }
        } else {
            if (remainingMillis < tickInterval) {
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(MSG_TICK, remainingMillis);
                }
                if (listener != null) {
                    int count = (int) Math.ceil(remainingMillis / (double) tickInterval);
                    listener.onTick(count);
                }
            } else {
                long lastTickStart = SystemClock.elapsedRealtime();
                if (listener != null) {
                    int count = (int) Math.ceil(remainingMillis / (double) tickInterval);
                    listener.onTick(count);
                }
                // The next delay subtracts the time the listener spent, which keeps a fixed
                // cadence. If the listener overran whole intervals, the loop below adds intervals
                // until the delay is non-negative, which skips the missed ticks. With interval 0,
                // the next tick waits for the end time.
                long delay = tickInterval > 0
                        ? lastTickStart + tickInterval - SystemClock.elapsedRealtime()
                        : targetTime - SystemClock.elapsedRealtime();
                while (delay < 0 && tickInterval > 0) delay += tickInterval;
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(MSG_TICK, delay);
                }
            }
        }
    }

    /**
     * set duration
     *
     * @param duration set countdown time
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * get duration
     *
     * @return long
     */
    public long getDuration() {
        return this.duration;
    }

    /**
     * get paused state
     *
     * @return paused state
     */
    public boolean isPaused() {
        return this.paused;
    }

    /**
     * pause count down
     */
    public void pause() {
        if (handler != null) {
            handler.removeMessages(MSG_TICK);
            // The saved value is the time left as of the last tick, not at the moment of pausing.
            paused = true;
            // keep the remaining time to resume from
            pausedRemaining = remainingMillis;
        }
    }

    /**
     * resume count down
     */
    public void resume() {
        if (paused) {
            paused = false;
            // restart from the saved remaining time
            duration = pausedRemaining;
            // duration is overwritten here, so getDuration then returns the remaining time, not
            // the original length.
            start();
        }
    }

    /**
     * start count down
     */
    public void start() {
        if (duration <= 0 && tickInterval <= 0) {
            return;
        }
        paused = false;
        targetTime = SystemClock.elapsedRealtime() + duration;
        if (handler != null) {
            // The first tick fires immediately, so the listener gets the full count right after
            // start.
            handler.sendEmptyMessage(MSG_TICK);
        }
    }

    /**
     * stop count down
     */
    public void stop() {
        if (handler != null) {
            handler.removeMessages(MSG_TICK);
        }
    }

    /**
     * set tick interval
     *
     * @param tickInterval count down tick interval
     */
    public void setTickInterval(long tickInterval) {
        this.tickInterval = tickInterval;
    }

    /**
     * get tick interval
     *
     * @return tick interval
     */
    public long getTickInterval() {
        return tickInterval;
    }

    /**
     * set paused remaining
     *
     * @param remainingMillis set paused remaining
     */
    public void setPausedRemaining(long remainingMillis) {
        this.pausedRemaining = remainingMillis;
    }

    /**
     * get paused remaining
     *
     * @return paused remaining
     */
    public long getPausedRemaining() {
        return this.pausedRemaining;
    }

    /**
     * release resource
     */
    public void release() {
        if (handler != null) {
            handler.removeMessages(MSG_TICK);
            // Once the handler is null, start, pause and onTick schedule nothing, so a released
            // timer cannot be restarted.
            handler = null;
        }
    }

    /**
     * set count down listener
     *
     * @param listener count down listener
     */
    public void setListener(CountDownListener listener) {
        this.listener = listener;
    }
}
