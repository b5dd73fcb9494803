package com.huawei.ar.remoteassistance.arlocal.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.login.entity.AccountEntity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Objects;

import unnamed.AppContext;
import unnamed.AppSession;
import unnamed.ArRenderManager;

/** Test setup of the AR screens: an account signed in, the screen open with its AR view's surface made; the capture. */
final class ArScreenTestSupport {
    private ArScreenTestSupport() {
    }

    /** Opens the screen with camera and storage granted and acctCd's account in the store; the surface is 1080 x 1920. */
    static <T extends Activity> T openSignedIn(Class<T> screen, String acctCd) {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AccountEntity account = new AccountEntity();
        account.setAcctCd(acctCd);
        AppSession.getInstance().getUserData().setAccount(account);
        T activity = Robolectric.buildActivity(screen).setup().get();
        ArRenderManager.instance.onSurfaceCreated(null, null);
        ArRenderManager.instance.onSurfaceChanged(null, 1080, 1920);
        return activity;
    }

    /** The capture button saves the AR view as one JPEG in the account's folder and says so. */
    static void assertCaptureSavesAJpeg(Activity activity, String acctCd) {
        Application app = RuntimeEnvironment.getApplication();
        activity.findViewById(R.id.iv_capture).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.capture_success), ShadowToast.getTextOfLatestToast());
        File[] saved = Objects.requireNonNull(app.getExternalFilesDir(acctCd)).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
    }
}
