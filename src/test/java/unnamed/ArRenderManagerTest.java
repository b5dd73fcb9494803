/*
 * Drives the AR render manager with no GL context. The tests create a measure helper or a mark
 * session on a real HwAraSurfaceView, after which the manager is read from
 * ArRenderManager.instance. They then feed it surface callbacks, resume the session, and call
 * onDrawFrame by hand, idling the main looper after each frame so callbacks posted there run.
 * Touches go to the surface view with one down time per gesture. The tests check listener events,
 * placed markers, strokes, undo/redo status and frame-listener output, and trace the ARGB-to-NV21
 * conversion on four known colours.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.google.ar.core.Session;
import com.huawei.hiar.ARSession;
import com.huawei.innovation.hwarasdk.ar.ui.HwAraSurfaceView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ArRenderManagerTest {
    /**
     * The surface size given to onSurfaceChanged; its centre, (540, 960), is where the first mark
     * tap lands.
     */
    private static final int WIDTH = 1080;
    private static final int HEIGHT = 1920;

    private Activity activity;
    private HwAraSurfaceView surfaceView;
    /**
     * Listener callbacks are recorded as strings so their order can be checked in one assertion.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        // A content view holding the surface view is set and the main looper idled, so attach-time
        // work has run before a test builds a helper on it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        surfaceView = new HwAraSurfaceView(activity);
        root.addView(surfaceView);
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // The manager lives in a static field, so the one each test used is released here rather
        // than carried into the next test.
        if (ArRenderManager.instance != null) {
            ArRenderManager.instance.onRelease();
        }
    }

    private ArRenderManager start(ArSessionBridge session) {
        ArRenderManager manager = ArRenderManager.instance;
        // The GL arguments are null because these callbacks are called directly by the test.
        manager.onSurfaceCreated(null, null);
        manager.onSurfaceChanged(null, WIDTH, HEIGHT);
        // The session is resumed only after the surface has its size.
        session.resume();
        return manager;
    }

    private void frame(ArRenderManager manager) {
        manager.onDrawFrame(null);
        // Work the frame posts to the main thread runs only when the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void touch(int action, float x, float y, long downTime) {
        // Every event of one gesture shares downTime, while eventTime is the current uptime.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        surfaceView.dispatchTouchEvent(event);
    }

    private void tap(ArRenderManager manager, float x, float y) {
        long down = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, x, y, down);
        touch(MotionEvent.ACTION_UP, x, y, down);
        // Idling past the double-tap timeout lets a single tap be settled before the frame that
        // applies it is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 10));
        frame(manager);
    }

    @Test
    public void measureOnArEngineReportsCentimetresFromStartToCentreHit() {
        // The HUAWEI brand makes the helper pick the AR Engine render manager, which is why the
        // cast below holds.
        ShadowBuild.setBrand("HUAWEI");
        MeasureHelper helper = MeasureHelper.create(surfaceView, activity);
        helper.setRenderer(new MeasureRenderer());
        helper.setMeasureEnabled(true);
        helper.setMeasureListener(new MeasureListener() {
            @Override
            public void onMeasureDone(float length) {
                events.add("done " + Math.round(length));
            }

            @Override
            public void onDistanceChanged(float length) {
                events.add("distance " + Math.round(length));
            }

            @Override
            public void onTrackingLost() {
            }

            @Override
            public void onMeasureCleared() {
                events.add("cleared");
            }

            @Override
            public void onTrackingFound() {
            }
        });
        HwAraRenderManager manager = (HwAraRenderManager) start(helper);
        frame(manager);
        helper.toggleMeasure();
        frame(manager);
        // Moving the camera changes where the centre ray hits, which the next frames report as a
        // distance.
        manager.session.setCameraPosition(0.3f, 1.0f, 0.4f);
        frame(manager);
        helper.toggleMeasure();
        frame(manager);
        // One cleared, then two distance reports rounding to 50 cm, then done with the same length
        // on the second toggle.
        assertEquals(List.of("cleared", "distance 50", "distance 50", "done 50"), events);
    }

    private ArRenderManager startMark() {
        // Creating the session leaves its render manager in ArRenderManager.instance, which start
        // reads.
        ArSession session = ArSession.create(surfaceView, activity);
        session.setRenderer(new ArRenderer());
        session.setListener(new ArSessionListener() {
            @Override
            public void onOperationChanged(int nodes, int strokes, int status) {
                // Each report is recorded as nodes/strokes/status.
                events.add(nodes + "/" + strokes + "/" + status);
            }

            @Override
            public void onTouch(MotionEvent event) {
            }
        });
        return start(session);
    }

    @Test
    public void markOnArCoreTapsPlaceMarkersDragDrawsAndUndoRedoGiveStatus() {
        ArRenderManager manager = startMark();
        assertTrue(manager instanceof HwArRenderManager);
        tap(manager, 540, 960);
        tap(manager, 300, 600);
        // The drag goes down at (500, 1200), moves four times to x = 600, 700, 800 and 900, then
        // lifts.
        long down = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, 500, 1200, down);
        frame(manager);
        for (int x = 600; x <= 900; x += 100) {
            touch(MotionEvent.ACTION_MOVE, x, 1200, down);
            frame(manager);
        }
        // held longer than a tap (ArRenderManager.TOUCH_HOLD_MS, on the wall clock)
        manager.lastDownTimeLocal -= 200;
        touch(MotionEvent.ACTION_UP, 900, 1200, down);
        frame(manager);
        // Each tap adds one marker and the drag adds one stroke; status stays 1, undo only,
        // throughout.
        assertEquals(List.of("1/0/1", "2/0/1", "2/1/1"), events);
        // The down point plus the four move points gives the stroke its five points.
        assertEquals(5, manager.strokes.get(0).size());
        assertEquals(4, VideoSizeHelper.clearAll());
        tap(manager, 540, 960);
        tap(manager, 540, 700);
        assertEquals(3, VideoSizeHelper.revoke());
        assertEquals(2, VideoSizeHelper.revoke());
        assertEquals(3, VideoSizeHelper.restore());
        // Two taps placed two markers, two undos removed both, and one redo restored one of them.
        assertEquals(1, manager.placedNodes.size());
    }

    /** A drag held longer than a tap, along y. */
    private void stroke(ArRenderManager manager, float y) {
        // One move from x 500 to 800 at the same y; the shifted down time then makes the lift
        // count as a hold, not a tap.
        long down = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, 500, y, down);
        frame(manager);
        touch(MotionEvent.ACTION_MOVE, 800, y, down);
        frame(manager);
        manager.lastDownTimeLocal -= 200;
        touch(MotionEvent.ACTION_UP, 800, y, down);
        frame(manager);
    }

    @Test
    public void redoAfterANewStrokeDoesNotBringBackTheUndoneOne() {
        ArRenderManager manager = startMark();
        stroke(manager, 600);
        VideoSizeHelper.revoke();
        // the stroke is taken off on the next frame
        frame(manager);
        // Status 2 follows undoing the only stroke, leaving just a redo.
        assertEquals(2, manager.getStatus());
        stroke(manager, 1200);
        // the new stroke empties the redo stack: undo only
        assertEquals(1, manager.getStatus());
        // The redo stack was emptied by the new stroke, so after the frame only the second stroke
        // is drawn.
        VideoSizeHelper.restore();
        frame(manager);
        assertEquals(1, manager.strokes.size());
    }

    @Test
    public void markKeepsAtMostTwentyMarkersDroppingTheOldest() {
        ArRenderManager manager = startMark();
        // The first marker is kept so the test can check that it is the one dropped.
        tap(manager, 100, 100);
        AnchorNode first = manager.placedNodes.get(0);
        // Twenty more taps along y = 1000, with x from 140 to 900, make 21 markers in all.
        for (int i = 1; i <= 20; i++) {
            tap(manager, 100 + i * 40, 1000);
        }
        assertEquals(20, manager.placedNodes.size());
        assertTrue(!manager.placedNodes.contains(first));
        // The history count is held to 20 along with the markers.
        assertEquals(20, manager.getHistoryCount());
    }

    @Test
    public void everyDrawnFrameGoesToTheFrameListenerAsNv21() {
        ArRenderManager manager = startMark();
        List<int[]> frames = new ArrayList<>();
        // Asked for 8 by 4, frames come back as width 4 and height 8. 48 bytes is 4 × 8 × 3 / 2: a
        // 32-byte luma plane plus 16 bytes of interleaved chroma.
        VideoSizeHelper.setVideoSize((data, width, height, ts) -> frames.add(new int[]{data.length, width, height}),
                8, 4);
        frame(manager);
        frame(manager);
        // Frames are copied on the manager's pixel-copy thread, so its looper is idled before
        // counting.
        shadowOf(manager.pixelCopyThread.getLooper()).idle();
        // One frame for each onDrawFrame call.
        assertEquals(2, frames.size());
        assertArrayEquals(new int[]{48, 4, 8}, frames.get(1));
    }

    @Test
    public void argbToNv21UsesBt601WithVuPairsPerTwoByTwoBlock() {
        ArRenderManager manager = startMark();
        byte[][] out = new byte[1][];
        // The 2 by 2 callback size matches the bitmap, so the output holds four luma bytes and one
        // chroma pair.
        manager.setFrameCallbackSize((data, width, height, ts) -> out[0] = data, 2, 2);
        Bitmap bitmap = Bitmap.createBitmap(new int[]{Color.RED, Color.GREEN, Color.BLUE, Color.WHITE}, 2, 2,
                Bitmap.Config.ARGB_8888);
        manager.convertAndSend(bitmap.copy(Bitmap.Config.ARGB_8888, true));
        // With Y = ((66R + 129G + 25B + 128) >> 8) + 16, red gives (16830 + 128) >> 8 + 16 = 82,
        // green 144, blue 41 and white 235. The pair V 240, U 90 is red's chroma alone, so each 2
        // by 2 block takes its chroma from its top-left pixel.
        assertArrayEquals(new byte[]{82, (byte) 144, 41, (byte) 235, (byte) 240, 90}, out[0]);
    }
}
