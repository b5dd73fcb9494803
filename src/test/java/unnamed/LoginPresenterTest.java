/*
 * Drives LoginPresenter under Robolectric with a view that records its callbacks as strings in
 * calls. setUp makes a fresh backend and event recorder through AppTestSupport, and tearDown
 * closes both. Each test then checks the order of the recorded strings, the accounts the backend
 * stored, the events posted and the fields left on the account.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.huawei.ar.remoteassistance.AppTestSupport;
import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.common.entity.EventBusEvent;
import com.huawei.ar.remoteassistance.login.entity.AccountEntity;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.backend.BackendServer;

/** The sign-in presenter's error paths: no network, and a code the backend refuses (auth failed, event 12). */
@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {
    /**
     * A thread-safe list, because the second test polls it with AppTestSupport.until while the
     * presenter's answer may arrive on another thread.
     */
    private final List<String> calls = new CopyOnWriteArrayList<>();

    /**
     * Only success, fail and finish are recorded, so the expected lists never contain start.
     */
    private final PresenterContext view = new PresenterContext() {
        @Override
        public void start(String requestId, String loadingText, boolean cancelable) {
        }

        @Override
        public void onSuccess(String requestId, Object data, Object extra) {
            calls.add("success:" + requestId);
        }

        @Override
        public void onFail(String requestId, String msg, int errCode, boolean isNetwork, boolean showToast) {
            // Gives strings such as "fail:action_sync_account:<net_error text>:-1", which the
            // first test matches in full.
            calls.add("fail:" + requestId + ":" + msg + ":" + errCode);
        }

        @Override
        public void onFinish(String requestId) {
            calls.add("finish:" + requestId);
        }
    };

    private BackendServer backend;

    private AppTestSupport.Events events;

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.backend();
        events = new AppTestSupport.Events();
    }

    @After
    public void tearDown() {
        events.close();
        backend.stop();
    }

    @Test
    public void withoutNetworkNothingIsSentAndTheScreenIsToldAtOnce() {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network info, the presenter sees the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        new LoginPresenter(view).syncAccount(new AuthHuaweiId("uid-1", "Name", "", "code", "at"));

        // The order is part of the assertion: finish comes before fail, and there is no success.
        assertEquals(List.of("finish:action_sync_account",
            "fail:action_sync_account:" + app.getString(R.string.net_error) + ":-1"), calls);
        // An empty account map on the backend shows that no sync request reached it.
        assertTrue(backend.state.accountsByUid.isEmpty());
    }

    @Test
    public void refusedAuthorizationCodePostsAuthenticationFailed() throws Exception {
        AccountEntity account = AppSession.getInstance().getAccountStore().getAccount();
        // The backend never issued this code, so it refuses the token exchange.
        account.setServerAuthCode("never-issued");

        new LoginPresenter(view).fetchAccessToken(account);

        // fetchAccessToken answers asynchronously, so the test waits for its finish callback
        // before checking the results.
        AppTestSupport.until("answered", () -> calls.contains("finish:action_hms_access_token"));
        assertTrue(events.has(EventBusEvent.EVENT_AUTHENTICATION_FAILED));
        // The refused exchange leaves 40304 as the account's authentication code and stores no
        // access token.
        assertEquals(40304, account.getAuthenticationCode());
        assertTrue(account.getAccessToken() == null || account.getAccessToken().isEmpty());
    }
}
