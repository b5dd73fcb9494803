/*
 * Drives the AR measuring screen through one whole session under Robolectric. The screen opens
 * signed in and frames are rendered by hand. A measurement starts, then the render session's
 * camera is moved, and the distance label is checked first in centimetres and then in inches. The
 * settings popup switches the unit, and tapping the label and confirming the dialog copies the
 * value to the clipboard. The shared capture check closes the run.
 */
package com.huawei.ar.remoteassistance.arlocal.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.huawei.ar.remoteassistance.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ArRenderManager;
import unnamed.HwArRenderManager;

@RunWith(RobolectricTestRunner.class)
public class ARMeasureActivityTest {
    @After
    public void tearDown() {
        // The render manager lives in a static field, so each test releases it to keep the next
        // test from starting with its state.
        if (ArRenderManager.instance != null) {
            ArRenderManager.instance.onRelease();
        }
    }

    /**
     * Renders one frame, then runs the main looper's pending work, so label updates posted from
     * the frame show before any assertion.
     */
    private static void frame(ArRenderManager manager) {
        manager.onDrawFrame(null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void measuresAMovedHitInCmAndInchCopiesItAndCapturesAJpeg() {
        Application app = RuntimeEnvironment.getApplication();
        ARMeasureActivity activity = ArScreenTestSupport.openSignedIn(ARMeasureActivity.class, "acct1");
        // The cast gives access to the session, whose camera the test moves directly.
        HwArRenderManager manager = (HwArRenderManager) ArRenderManager.instance;
        frame(manager);
        activity.findViewById(R.id.iv_measure).performClick();
        frame(manager);
        // Moving the camera after the measurement starts is what sets the measured distance of
        // 50.00cm checked below.
        manager.session.setCameraPosition(0.3f, 1.0f, 0.4f);
        frame(manager);
        TextView distance = activity.findViewById(R.id.tv_distance);
        assertEquals("50.00cm >", distance.getText().toString());

        activity.findViewById(R.id.iv_setting).performClick();
        PopupWindow settings = shadowOf(app).getLatestPopupWindow();
        settings.getContentView().findViewById(R.id.rl_inch).performClick();
        // The same distance in inches: 50 / 2.54 = 19.685, shown with two decimals as 19.69.
        assertEquals("19.69inch >", distance.getText().toString());

        distance.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text keeps the value and unit but drops the " >" that the label shows.
        assertEquals("19.69inch", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        ArScreenTestSupport.assertCaptureSavesAJpeg(activity, "acct1");
    }
}
