/*
 * Signs in through LoginActivity against the test backend and a signalling server, then checks the
 * stored account and that signalling opens. setUp wires SystemContext to the signalling server's
 * app context and starts an event recorder before the activity is built. tearDown closes the
 * recorder, disconnects the shared WsManager socket and stops both servers.
 */
package com.huawei.ar.remoteassistance.login.view;

import static org.junit.Assert.assertEquals;

import com.huawei.ar.remoteassistance.AppTestSupport;
import com.huawei.ar.remoteassistance.login.entity.AccountEntity;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.huawei.innovation.hwarasdk.rtc.websocket.WsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;
import stubs.signalling.SignallingServer;
import unnamed.AppSession;
import unnamed.SystemContext;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private BackendServer backend;

    private SignallingServer signalling;

    private AppTestSupport.Events events;

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.backend();
        signalling = SignallingServer.launch(0);
        // The app's system context comes from the signalling server, so the app connects to that
        // server.
        SystemContext.init(signalling.appContext(RuntimeEnvironment.getApplication()));
        events = new AppTestSupport.Events();
    }

    @After
    public void tearDown() throws Exception {
        events.close();
        // WsManager is a shared instance, so its socket is closed here to keep it out of later
        // tests.
        WsManager.getInstance().disconnect();
        signalling.stop();
        backend.stop();
    }

    @Test
    public void signInSyncsTheAccountGetsATokenAndOpensTheSignalling() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.startLogin();

        // Polls until the recorder reports event 1; the account is read only after that.
        AppTestSupport.until("signed in", () -> events.has(1));
        AccountEntity account = AppSession.getInstance().getUserPrefs().getAccount();
        assertEquals("Test User", account.getDisplayName());
        // The stored account code is the one the backend created for TEST_UID.
        assertEquals(backend.state.accountsByUid.get(HuaweiIdAuthService.TEST_UID).acctCd, account.getAcctCd());
        // The saved access token resolves on the backend to the same test uid.
        assertEquals(HuaweiIdAuthService.TEST_UID, backend.state.byAccessToken(account.getAccessToken()).hwUid);
        // Polls further, until the recorder reports event 5.
        AppTestSupport.until("signalling open", () -> events.has(5));
    }
}
