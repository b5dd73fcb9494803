package com.huawei.ar.remoteassistance.arlocal.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.login.entity.AccountEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Objects;

import unnamed.AppContext;
import unnamed.AppSession;
import unnamed.ArRenderManager;
import unnamed.HwArRenderManager;

@RunWith(RobolectricTestRunner.class)
public class ARMeasureActivityTest {
    @After
    public void tearDown() {
        if (ArRenderManager.instance != null) {
            ArRenderManager.instance.onRelease();
        }
    }

    private static void frame(ArRenderManager manager) {
        manager.onDrawFrame(null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void measuresAMovedHitInCmAndInchCopiesItAndCapturesAJpeg() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AccountEntity account = new AccountEntity();
        account.setAcctCd("acct1");
        AppSession.getInstance().getUserData().setAccount(account);
        ARMeasureActivity activity = Robolectric.buildActivity(ARMeasureActivity.class).setup().get();
        HwArRenderManager manager = (HwArRenderManager) ArRenderManager.instance;
        manager.onSurfaceCreated(null, null);
        manager.onSurfaceChanged(null, 1080, 1920);
        frame(manager);
        activity.findViewById(R.id.iv_measure).performClick();
        frame(manager);
        manager.session.setCameraPosition(0.3f, 1.0f, 0.4f);
        frame(manager);
        TextView distance = activity.findViewById(R.id.tv_distance);
        assertEquals("50.00cm >", distance.getText().toString());

        activity.findViewById(R.id.iv_setting).performClick();
        PopupWindow settings = shadowOf(app).getLatestPopupWindow();
        settings.getContentView().findViewById(R.id.rl_inch).performClick();
        assertEquals("19.69inch >", distance.getText().toString());

        distance.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("19.69inch", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.findViewById(R.id.iv_capture).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.capture_success), ShadowToast.getTextOfLatestToast());
        File[] saved = Objects.requireNonNull(app.getExternalFilesDir("acct1")).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
    }
}
