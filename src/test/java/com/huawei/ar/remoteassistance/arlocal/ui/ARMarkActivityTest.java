/*
 * Robolectric tests of the AR marking screen. A signed-in tap on the surface places one node in
 * the render manager, undo removes it, and a capture writes a JPEG. Opening the screen without
 * camera permission and flipping the point-cloud switch must leave the switch unselected.
 */
package com.huawei.ar.remoteassistance.arlocal.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.huawei.ar.remoteassistance.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import unnamed.AppContext;
import unnamed.ArRenderManager;

@RunWith(RobolectricTestRunner.class)
public class ARMarkActivityTest {
    @After
    public void tearDown() {
        // The render manager is reached through a static instance that outlives the activity, so
        // it is released after each test that made one.
        if (ArRenderManager.instance != null) {
            ArRenderManager.instance.onRelease();
        }
    }

    @Test
    public void tapPlacesAMarkerUndoRemovesItAndCaptureSavesAJpeg() {
        ARMarkActivity activity = ArScreenTestSupport.openSignedIn(ARMarkActivity.class, "acct2");
        ArRenderManager manager = ArRenderManager.instance;
        View surface = activity.findViewById(R.id.surfaceview);
        long down = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 200, 300, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 200, 300, 0));
        // Moves the clock past the double-tap timeout, so the single down and up at (200, 300)
        // cannot be taken as the first tap of two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 10));
        // Draws one frame by hand; the marker is expected in placedNodes after it, and the idle
        // then runs what the frame posted to the screen.
        manager.onDrawFrame(null);
        shadowOf(Looper.getMainLooper()).idle();
        View clear = activity.findViewById(R.id.iv_clear);
        assertEquals(1, manager.placedNodes.size());
        assertTrue(clear.isEnabled());

        activity.findViewById(R.id.iv_clear_last).performClick();
        assertEquals(0, manager.placedNodes.size());
        assertFalse(clear.isEnabled());

        ArScreenTestSupport.assertCaptureSavesAJpeg(activity, "acct2");
    }

    @Test
    public void pointCloudSwitchWhileCameraPermissionIsPendingDoesNotCrash() {
        Application app = RuntimeEnvironment.getApplication();
        // The camera is never granted here, so the screen is still waiting on its permission
        // request when the switch is pressed.
        AppContext.init(app);
        // camera not granted: the permission request is still open, there is no AR session yet
        ARMarkActivity activity = Robolectric.buildActivity(ARMarkActivity.class).setup().get();
        activity.findViewById(R.id.iv_more).performClick();
        View pointSwitch = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_point);
        pointSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(pointSwitch.isSelected());
    }
}
