/*
 * Walks the first-start consent flow through the real activities under Robolectric, against a fake
 * backend server started before each test and stopped after it. Each step is judged by the next
 * intent the application recorded, by the flags left in AppSession's user preferences and, for
 * agreeing, by the signatures the backend stored.
 */
package com.huawei.ar.remoteassistance.privacy.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.huawei.ar.remoteassistance.AppTestSupport;
import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.SplashActivity;
import com.huawei.ar.remoteassistance.common.utils.DeviceUtil;
import com.huawei.ar.remoteassistance.home.view.activity.HomeActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubs.backend.BackendServer;
import unnamed.AppSession;

/** The first start's consent flow: Splash, the consent screen, the tips screen, through the real activities. */
@RunWith(RobolectricTestRunner.class)
public class ConsentFlowTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.backend();
        // Replaces the IO scheduler with the trampoline scheduler, so work subscribed on
        // Schedulers.io() runs synchronously on the subscribing thread and a click's network call
        // is done when the click returns.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Restores RxJava's default schedulers so the inline override does not leak into other
        // test classes.
        RxJavaPlugins.reset();
        backend.stop();
    }

    private static Intent nextStarted() {
        // Reads from the application's shadow rather than one activity's, so it also catches
        // starts from a SplashActivity the test never keeps; each call consumes the intent it
        // returns.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void splashWithoutConsentOpensTheConsentScreen() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = nextStarted();
        assertEquals(PrivacyContractActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("from_splash", false));
    }

    @Test
    public void agreeSignsBothAgreementsAndGoesToThePermissionHint() {
        // Builds the intent Splash sends in the previous test, with from_splash set.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyContractActivity.class)
            .putExtra("from_splash", true);
        Activity privacy = Robolectric.buildActivity(PrivacyContractActivity.class, intent).setup().get();
        privacy.findViewById(R.id.privacy_positive_button).performClick();
        // Runs what the agree click posted to the main thread before the checks read its results.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(AppSession.getInstance().getUserPrefs().isPrivacyAuthorized());
        assertFalse(AppSession.getInstance().getUserPrefs().isSimplifiedMode());
        assertEquals(PermissionHintActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The backend keeps signatures by device id and then by agreement type; both types must be
        // stored as agreed.
        Map<Integer, JsonObject> signed = backend.state.signatures.get(DeviceUtil.getDeviceId());
        assertTrue(signed.get(10139).get("isAgree").getAsBoolean());
        assertTrue(signed.get(330).get("isAgree").getAsBoolean());
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void cancelThenBasicUsesTheBasicServiceWithoutConsent() {
        Activity privacy = Robolectric.buildActivity(PrivacyContractActivity.class).setup().get();
        privacy.findViewById(R.id.privacy_negative_button).performClick();
        assertEquals(TipsActivity.class.getName(), nextStarted().getComponent().getClassName());

        Activity tips = Robolectric.buildActivity(TipsActivity.class).setup().get();
        tips.findViewById(R.id.basic).performClick();
        assertTrue(AppSession.getInstance().getUserPrefs().isSimplifiedMode());
        assertFalse(AppSession.getInstance().getUserPrefs().isPrivacyAuthorized());
        assertEquals(PermissionHintActivity.class.getName(), nextStarted().getComponent().getClassName());

        // the hint asks for the permissions and hands on to the launcher, which opens home, not the consent screen
        Activity hint = Robolectric.buildActivity(PermissionHintActivity.class).setup().get();
        hint.findViewById(R.id.permission_hint_next).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(DeviceUtil.RUNTIME_PERMISSIONS);
        // Delivers the permission result by hand, with every entry 0, the value of
        // PackageManager.PERMISSION_GRANTED, matching the grants just made on the application's
        // shadow.
        hint.onRequestPermissionsResult(100, DeviceUtil.RUNTIME_PERMISSIONS, new int[DeviceUtil.RUNTIME_PERMISSIONS.length]);
        assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());
        // This second Splash start finds simplified mode set and goes to HomeActivity.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void exitFromTipsEndsTheApp() {
        Activity privacy = Robolectric.buildActivity(PrivacyContractActivity.class).setup().get();
        Activity tips = Robolectric.buildActivity(TipsActivity.class).setup().get();
        SecurityManager previous = System.getSecurityManager();
        // Installs a SecurityManager whose checkExit throws with the status, so System.exit inside
        // the click unwinds back to this test instead of ending the JVM; the empty checkPermission
        // allows every other check, including restoring the previous manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            tips.findViewById(R.id.exit).performClick();
            // fail throws an AssertionError, which the SecurityException catch does not take, so a
            // click that returns normally fails the test.
            fail("the app did not exit");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        // The consent screen, built first, must be finishing as well, not just the tips screen
        // that was clicked.
        assertTrue(privacy.isFinishing());
        assertTrue(tips.isFinishing());
    }
}
