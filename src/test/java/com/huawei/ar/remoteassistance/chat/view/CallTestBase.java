package com.huawei.ar.remoteassistance.chat.view;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.huawei.ar.remoteassistance.AppTestSupport;
import com.huawei.ar.remoteassistance.ContactsTestSupport;
import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.home.entity.ContactBaseEntity;
import com.huawei.innovation.hwarasdk.rtc.websocket.WsManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendServer;
import stubs.backend.BackendState;
import stubs.conference.ConferencePeer;
import stubs.conference.ConferenceServer;
import stubs.signalling.SignallingPeer;
import stubs.signalling.SignallingServer;
import unnamed.AppSession;
import unnamed.IncomingCallListener;
import unnamed.MeetingClient;
import unnamed.SiteManager;
import unnamed.SystemContext;

/**
 * A signed in with the call screen, and B as a second device on the signalling and conference
 * server replacements: the setup of the call tests.
 */
public abstract class CallTestBase {
    protected final Application app = RuntimeEnvironment.getApplication();

    private BackendServer backend;

    private SignallingServer signalling;

    protected ConferenceServer conferences;

    protected SignallingPeer b;

    protected ActivityController<ChatActivity> screen;

    @Before
    public void setUp() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        signalling = SignallingServer.launch(0);
        conferences = new ConferenceServer();
        conferences.start();
        SiteManager.getInstance().setUrls(conferences.baseUrl(), conferences.wsUrl());
        SystemContext.init(signalling.appContext(app));
        SystemContext.setAppId("app-1");
        backend = ContactsTestSupport.startBackend();
        BackendState.Account anna = ContactsTestSupport.signIn(backend, "A", "Anna");
        for (String[] friend : new String[][] {{"B", "Bob"}, {"C", "Carol"}}) {
            backend.state.befriend(anna.acctCd, backend.state.syncAccount(friend[0], friend[1], "").acctCd);
        }
        AppSession.getInstance().getUserPrefs().setContacts(Arrays.asList(contact("B", "Bob"), contact("C", "Carol")));
        IncomingCallListener listener = new IncomingCallListener();
        String token = AppSession.getInstance().getUserPrefs().getAccount().getAccessToken();
        MeetingClient.getInstance().join("A", token, listener);
        WsManager.getInstance().init(token, "A", listener);
        b = SignallingPeer.signIn(signalling.getPort(), "B");
        until("B online", () -> b.isOpen() && WsManager.getInstance().ws.isOpen());
    }

    @After
    public void tearDown() throws Exception {
        if (screen != null) {
            // a call left on would keep the process-wide RTC engine in its channel: A hangs up
            if (!screen.get().isFinishing()) {
                screen.get().findViewById(R.id.avchat_video_logout).performClick();
            }
            screen.pause().stop().destroy();
        }
        b.closeBlocking();
        WsManager.getInstance().disconnect();
        WsManager.getInstance().ws.closeBlocking();
        WsManager.sInstance = null;
        signalling.stop();
        conferences.stop();
        ContactsTestSupport.stopBackend(backend);
        // EventBus delivers to the main thread through one handler message at a time: let it run
        // before the looper is reset, or later tests get no main-thread events
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A offers B help and B accepts with its conference (B's device in it): A's call is connected. */
    protected ConferencePeer helpAcceptedByB() throws Exception {
        callOut("B", "type_help");
        assertNotNull(b.next("2"));
        String conferenceId = ConferencePeer.createConference(conferences, "B").get("conferenceId").getAsString();
        ConferencePeer bMedia = new ConferencePeer(conferences, conferenceId, "B");
        bMedia.connectBlocking();
        bMedia.join();
        b.send("3", "A", conferenceId, "code-B");
        until("talking", () -> screen.get().getCallConnected());
        return bMedia;
    }

    protected JsonObject pollEvent(String type) {
        try {
            return b.next(type, 20);
        } catch (InterruptedException e) {
            return null;
        }
    }

    protected void callOut(String friendUid, String type) {
        ChatActivity.startCallOut(app, AppSession.getInstance().getUserPrefs().findContact(friendUid), type);
        Intent started = shadowOf(app).getNextStartedActivity();
        screen = Robolectric.buildActivity(ChatActivity.class, started).setup();
    }

    /** Runs the main looper until the condition holds (the servers answer on other threads; up to 20 s). */
    protected static void until(String what, BooleanSupplier condition) throws InterruptedException {
        AppTestSupport.until(what, 20000, condition);
    }

    private static ContactBaseEntity contact(String uid, String alias) {
        ContactBaseEntity contact = new ContactBaseEntity();
        contact.setFriendUid(uid);
        contact.setAlias(alias);
        return contact;
    }
}
