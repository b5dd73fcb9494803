package com.huawei.ar.remoteassistance.arlocal.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.login.entity.AccountEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Objects;

import unnamed.AppContext;
import unnamed.AppSession;
import unnamed.ArRenderManager;

@RunWith(RobolectricTestRunner.class)
public class ARMarkActivityTest {
    @After
    public void tearDown() {
        if (ArRenderManager.instance != null) {
            ArRenderManager.instance.onRelease();
        }
    }

    @Test
    public void tapPlacesAMarkerUndoRemovesItAndCaptureSavesAJpeg() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AccountEntity account = new AccountEntity();
        account.setAcctCd("acct2");
        AppSession.getInstance().getUserData().setAccount(account);
        ARMarkActivity activity = Robolectric.buildActivity(ARMarkActivity.class).setup().get();
        ArRenderManager manager = ArRenderManager.instance;
        manager.onSurfaceCreated(null, null);
        manager.onSurfaceChanged(null, 1080, 1920);
        View surface = activity.findViewById(R.id.surfaceview);
        long down = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 200, 300, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 200, 300, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 10));
        manager.onDrawFrame(null);
        shadowOf(Looper.getMainLooper()).idle();
        View clear = activity.findViewById(R.id.iv_clear);
        assertEquals(1, manager.placedNodes.size());
        assertTrue(clear.isEnabled());

        activity.findViewById(R.id.iv_clear_last).performClick();
        assertEquals(0, manager.placedNodes.size());
        assertFalse(clear.isEnabled());

        activity.findViewById(R.id.iv_capture).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.capture_success), ShadowToast.getTextOfLatestToast());
        File[] saved = Objects.requireNonNull(app.getExternalFilesDir("acct2")).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
    }
}
