/*
 * Runs WsManager against a local signalling server launched on a free port for each test, with
 * SystemContext initialised from that server and given an app id and token. The listener turns
 * every callback into a text entry, and await polls those entries, so each test states what it
 * expects as the entries it waits for. SignallingPeer clients play the other users.
 */
package com.huawei.innovation.hwarasdk.rtc.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.JsonObject;
import com.huawei.innovation.hwarasdk.rtc.websocket.entity.WsReqEntity;
import com.huawei.innovation.hwarasdk.rtc.websocket.entity.WsResultData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.signalling.SignallingPeer;
import stubs.signalling.SignallingServer;
import unnamed.GeneralError;
import unnamed.SystemContext;
import unnamed.TokenError;
import unnamed.WsEventListener;

@RunWith(RobolectricTestRunner.class)
public class WsManagerTest {
    private SignallingServer server;

    /** What the listener got: "connected:uid", "event:type:sender:conferenceId", "error:class:code". */
    private final List<String> got = new CopyOnWriteArrayList<>();

    /**
     * Its callbacks may come from threads other than the test's, hence the CopyOnWriteArrayList
     * that await reads meanwhile.
     */
    private final WsEventListener listener = new WsEventListener() {
        @Override
        public void onConnected(String userId) {
            got.add("connected:" + userId);
        }

        @Override
        public void onEvent(String eventType, WsResultData data) {
            got.add("event:" + eventType + ":" + data.getUserInfo().getHwUid() + ":" + data.getConferenceId());
        }

        @Override
        public void onError(GeneralError error) {
            got.add("error:" + error.getClass().getSimpleName() + ":" + error.getCode());
        }
    };

    @Before
    public void setUp() throws Exception {
        server = SignallingServer.launch(0);
        SystemContext.init(server.appContext(RuntimeEnvironment.getApplication()));
        SystemContext.setAppId("app");
        SystemContext.setAppToken("install");
    }

    @After
    public void tearDown() throws Exception {
        WsManager.getInstance().disconnect();
        // Clearing the singleton makes the next getInstance build a new manager, so flags such as
        // exitBySelf do not carry over between tests.
        WsManager.sInstance = null;
        server.stop();
    }

    @Test
    public void signedInClientExchangesEventsStampedWithTheSender() throws Exception {
        WsManager.getInstance().init("at", "A", listener);
        await("connected:A");
        SignallingPeer b = SignallingPeer.signIn(server.getPort(), "B");

        // B sends event type 1 to A in conf-1, and A must receive it with B as the sender.
        b.send("1", "A", "conf-1", "code-1");
        await("event:1:B:conf-1");

        WsReqEntity accept = new WsReqEntity();
        accept.setEventType("3");
        accept.setFriendUIds(Collections.singletonList("B"));
        WsManager.getInstance().sendReq(accept);
        JsonObject received = b.next("3");
        // The request set only the event type and the receiver, so the sender in userInfo was
        // added on its way to B.
        assertEquals("A", received.getAsJsonObject("userInfo").get("hwUid").getAsString());
        b.close();
    }

    @Test
    public void refusedSessionReportsTokenErrorAndStaysClosed() throws Exception {
        // An empty user id brings a token error and then a general error, after which the
        // manager's exitBySelf flag is set.
        WsManager.getInstance().init("at", "", listener);
        await("error:TokenError:40302");
        await("error:GeneralError:10006");
        assertTrue(WsManager.getInstance().exitBySelf);
    }

    /** A send that fails while the network is gone does not keep a later drop from reconnecting. */
    @Test
    public void dropAfterAFailedSendStillReconnects() throws Exception {
        WsManager manager = WsManager.getInstance();
        manager.interval = 0;
        manager.init("at", "A", listener);
        await("connected:A");
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network reported, the server then drops every connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        server.getConnections().forEach(c -> c.closeConnection(1006, "network lost"));
        await("error:GeneralError:10002");
        // a request while offline fails on the dropped socket
        manager.sendReq(new WsReqEntity());

        // the network is back, then drops once more
        got.clear();
        shadowOf(connectivity).setActiveNetworkInfo(network);
        manager.netChangeReconnect();
        await("connected:A");
        // Cleared again, so the next await needs a connection made after the second drop.
        got.clear();
        // This drop happens with the network present and must reconnect on its own, without
        // netChangeReconnect.
        server.getConnections().forEach(c -> c.closeConnection(1006, "network lost"));
        await("connected:A");
    }

    private void await(String entry) throws InterruptedException {
        // Polls every 10 ms for up to 5 s; the failure message lists every entry received.
        long end = System.currentTimeMillis() + 5000;
        while (!got.contains(entry) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertTrue(entry + " not in " + got, got.contains(entry));
    }
}
