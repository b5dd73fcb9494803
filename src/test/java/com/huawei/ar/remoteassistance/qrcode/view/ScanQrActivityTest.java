/*
 * Runs the scanning screen against a fake contacts backend holding two accounts, with Anna signed
 * in and Bob as the account to find. A scan is simulated by rendering text into a QR bitmap,
 * handing it to the camera as a frame and then letting queued work run. Results are read from the
 * screen's views, from the latest toast and from the friend requests the backend recorded.
 */
package com.huawei.ar.remoteassistance.qrcode.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.huawei.ar.remoteassistance.ContactsTestSupport;
import com.huawei.ar.remoteassistance.R;
import com.huawei.hms.hmsscankit.ScanCamera;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;
import stubs.backend.BackendState;
import unnamed.QrCodeUtils;

/** Scanning a friend's QR code: the code is read from a camera frame, looked up, and a friend request sent. */
@RunWith(RobolectricTestRunner.class)
public class ScanQrActivityTest {
    private BackendServer backend;
    private BackendState.Account anna;
    private BackendState.Account bob;

    @Before
    public void setUp() throws Exception {
        backend = ContactsTestSupport.startBackend();
        bob = backend.state.syncAccount("20086000002", "Bob", "");
        anna = ContactsTestSupport.signIn(backend, "20086000001", "Anna");
    }

    @After
    public void tearDown() {
        ContactsTestSupport.stopBackend(backend);
    }

    private static void scan(String text) {
        // Renders the text as a 300-pixel QR image and delivers it to ScanCamera as one camera
        // frame, so the activity decodes it as it would decode a real scan.
        ScanCamera.deliverFrame(QrCodeUtils.createBitmap(text, 300));
        ContactsTestSupport.idle();
    }

    @Test
    public void scannedCodeIsLookedUpAndAFriendRequestSent() {
        ScanQrActivity activity = Robolectric.buildActivity(ScanQrActivity.class).setup().get();
        scan(bob.acctCd);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.cs_search_result).getVisibility());
        assertEquals("Bob", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        activity.findViewById(R.id.tv_operation).performClick();
        // Lets the friend-request response posted to the main thread update the button before its
        // text is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, backend.state.requests.size());
        assertEquals(anna.acctCd, backend.state.requests.get(0).fromCd);
        assertEquals(bob.acctCd, backend.state.requests.get(0).toCd);
        assertEquals(activity.getString(R.string.add_contact_sent),
                ((TextView) activity.findViewById(R.id.tv_operation)).getText().toString());
    }

    @Test
    public void unknownCodeOwnCodeAndOtherTextAreRefused() {
        ScanQrActivity activity = Robolectric.buildActivity(ScanQrActivity.class).setup().get();
        // getTextOfLatestToast returns only the newest toast, so each check follows the scan it
        // belongs to; the request count afterwards shows that none of the three scans reached the
        // backend.
        scan("99999999");
        assertEquals(activity.getString(R.string.user_not_exist), ShadowToast.getTextOfLatestToast());
        scan(anna.acctCd);
        assertEquals(activity.getString(R.string.qr_cant_add_yourself), ShadowToast.getTextOfLatestToast());
        scan("https://example.org");
        assertEquals(activity.getString(R.string.qr_code_not_contact), ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.state.requests.size());
    }
}
