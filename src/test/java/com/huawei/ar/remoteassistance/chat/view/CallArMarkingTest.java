package com.huawei.ar.remoteassistance.chat.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.huawei.ar.remoteassistance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubs.conference.ConferencePeer;
import unnamed.AgoraRtcSdk;
import unnamed.ArRenderManager;
import unnamed.RenderSettings;

/**
 * AR marking in a call: the helper's marks go to the AR side over the conference's app data, and
 * the AR side's frames go to the call's video.
 */
@RunWith(RobolectricTestRunner.class)
public class CallArMarkingTest extends CallTestBase {
    /**
     * A asks B for help: the marks B draws on A's video (a colour, a tap) are applied to A's AR
     * view, A's AR frames go to the call's video, and the state of A's marks goes back to B.
     */
    @Test
    public void helperMarksReachTheArSideAndItsFramesTheRtcEngine() throws Exception {
        callOut("B", "type_appeal");
        JsonObject[] invite = new JsonObject[1];
        until("invite", () -> (invite[0] = pollEvent("1")) != null);
        ConferencePeer bMedia = new ConferencePeer(conferences, invite[0].get("conferenceId").getAsString(), "B");
        bMedia.connectBlocking();
        bMedia.join();
        until("talking", () -> screen.get().getCallConnected());
        ArRenderManager manager = ArRenderManager.instance;
        manager.onSurfaceCreated(null, null);
        manager.onSurfaceChanged(null, 1080, 1920);

        // the batch B's OperationEventBatcher sends for a green colour and a tap in the middle
        JsonObject batch = new JsonObject();
        batch.addProperty("data", "null|8:-16711936.000000,0.000000;null|1:0.500000,0.500000;"
            + "null|3:0.500000,0.500000;5:1,0;");
        bMedia.request("notifyAppData", batch);
        until("colour", () -> RenderSettings.colorSelected == Color.GREEN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 10));
        manager.onDrawFrame(null);
        assertEquals(1, manager.placedNodes.size());
        until("frame", () -> AgoraRtcSdk.rtcEngine.pushedFrames > 0);
        // one mark to undo (status 1) goes back to B as A's own batch
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(80));
        until("status", () -> bMedia.appData.stream().anyMatch(d -> d.matches("null\\|12:1\\.000000,0\\.000000;5:\\d+,0;")));
        bMedia.closeBlocking();
    }

    /** A helps B: A's strokes on B's video go to B's device as one batch, normalised to A's screen. */
    @Test
    public void helperTouchesGoToTheArSideAsABatch() throws Exception {
        ConferencePeer bMedia = helpAcceptedByB();
        View remote = ((ViewGroup) screen.get().findViewById(R.id.help_preview)).getChildAt(0);
        DisplayMetrics metrics = new DisplayMetrics();
        screen.get().getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        float x = metrics.widthPixels / 2f;
        float y = metrics.heightPixels / 4f;
        long now = SystemClock.uptimeMillis();
        remote.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        remote.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, y * 2, 0));
        remote.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y * 2, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(80));
        until("batch", () -> bMedia.appData.stream().anyMatch(d -> d.matches("null\\|1:0\\.500000,0\\.250000;"
            + "null\\|2:0\\.500000,0\\.500000;null\\|3:0\\.500000,0\\.500000;5:\\d+,0;")));
        bMedia.closeBlocking();
    }
}
