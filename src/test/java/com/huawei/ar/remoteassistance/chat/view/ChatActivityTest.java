package com.huawei.ar.remoteassistance.chat.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.ar.remoteassistance.ContactsTestSupport;
import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.home.entity.CallRecordsItemEntity;
import com.huawei.ar.remoteassistance.home.entity.ContactBaseEntity;
import com.huawei.ar.remoteassistance.home.view.activity.HomeActivity;
import com.huawei.ar.remoteassistance.home.view.activity.InviteFriendActivity;
import com.huawei.innovation.hwarasdk.rtc.websocket.WsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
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
 * The call screen with A signed in and B as a second device on the signalling and conference
 * server replacements.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private BackendServer backend;

    private SignallingServer signalling;

    private ConferenceServer conferences;

    private SignallingPeer b;

    private ActivityController<ChatActivity> screen;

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

    /** A offers B help: B gets the invite, accepts with its conference, A talks, hangs up, keeps the record. */
    @Test
    public void callAcceptedTalkedAndHungUp() throws Exception {
        ConferencePeer bMedia = helpAcceptedByB();
        ChatActivity activity = screen.get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.avchat_video_bottom_control).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("00:03", ((TextView) activity.findViewById(R.id.tv_chatting_time)).getText().toString());

        activity.findViewById(R.id.avchat_video_logout).performClick();
        assertNotNull(b.next("9"));
        assertTrue(activity.isFinishing());
        screen.pause().stop().destroy();
        screen = null;
        CallRecordsItemEntity record = AppSession.getInstance().getUserPrefs().getCallRecords().getData().get(0);
        assertEquals("B", record.getFriendUid());
        assertEquals(3L, record.getDuration());
        // the record heads A's call records tab
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        RecyclerView records = home.get().findViewById(R.id.rv_history);
        records.measure(0, 0);
        records.layout(0, 0, 1080, 2000);
        TextView name = records.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name);
        assertEquals("Bob", name.getText().toString());
        home.pause().stop().destroy();
        bMedia.closeBlocking();
    }

    /** B asks A for help: the call screen opens through the home screen; declining sends B the refusal. */
    @Test
    public void incomingCallOpensTheCallScreenAndDeclineRefuses() throws Exception {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        b.send("1", "A", "1001", "code-B");
        until("call to the home screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent toHome = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), toHome.getComponent().getClassName());
        home.newIntent(toHome);
        screen = Robolectric.buildActivity(ChatActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        ChatActivity activity = screen.get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_receive).getVisibility());
        assertEquals("Bob", ((TextView) activity.findViewById(R.id.tv_in_call_account)).getText().toString());

        activity.findViewById(R.id.iv_in_call_refuse).performClick();
        assertNotNull(b.next("4"));
        assertTrue(activity.isFinishing());
        home.pause().stop().destroy();
    }

    /** In a call where A helps, B asks A to share A's camera: A agrees, and A's camera call replaces it. */
    @Test
    public void roleSwitchAgreedStartsTheOtherCamera() throws Exception {
        ConferencePeer bMedia = helpAcceptedByB();
        b.send("14", "A", null, null);
        until("switch asked", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        assertNotNull(b.next("16"));
        // B's app, the chairman, ends its conference on "16"
        bMedia.request("endConference", new JsonObject());
        JsonObject[] created = new JsonObject[1];
        until("new conference", () -> (created[0] = pollEvent("17")) != null);
        // B is invited into A's new conference, with A's camera
        assertNotNull(conferences.conferences.get(created[0].get("conferenceId").getAsString()));
        assertEquals(View.VISIBLE, screen.get().findViewById(R.id.surfaceview).getVisibility());
        bMedia.closeBlocking();
    }

    /** A offers B help and B accepts with its conference (B's device in it): A's call is connected. */
    private ConferencePeer helpAcceptedByB() throws Exception {
        callOut("B", "type_help");
        assertNotNull(b.next("2"));
        String conferenceId = createConference("B");
        ConferencePeer bMedia = new ConferencePeer(conferences, conferenceId, "B");
        bMedia.connectBlocking();
        bMedia.join();
        b.send("3", "A", conferenceId, "code-B");
        until("talking", () -> screen.get().getCallConnected());
        return bMedia;
    }

    private JsonObject pollEvent(String type) {
        try {
            return b.next(type, 20);
        } catch (InterruptedException e) {
            return null;
        }
    }

    /** A friend who is not signed in: the server answers offline and A is offered to invite them. */
    @Test
    public void offlineFriendLeadsToTheInvite() throws Exception {
        callOut("C", "type_help");
        until("invite screen", () -> {
            Intent next = shadowOf(screen.get()).peekNextStartedActivityForResult() == null ? null
                : shadowOf(screen.get()).peekNextStartedActivityForResult().intent;
            return next != null && InviteFriendActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    /** Nobody answers for 30 s: the caller gives up and the callee's ringing stops. */
    @Test
    public void unansweredCallEndsAfterThirtySeconds() throws Exception {
        callOut("B", "type_help");
        assertNotNull(b.next("2"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertTrue(!screen.get().isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.get().isFinishing());
        assertEquals(app.getString(R.string.call_not_answered), ShadowToast.getTextOfLatestToast());
        assertNotNull(b.next("4"));
    }

    private void callOut(String friendUid, String type) {
        ChatActivity.startCallOut(app, AppSession.getInstance().getUserPrefs().findContact(friendUid), type);
        Intent started = shadowOf(app).getNextStartedActivity();
        screen = Robolectric.buildActivity(ChatActivity.class, started).setup();
    }

    /** Runs the main looper until the condition holds (the servers answer on other threads; up to 20 s). */
    private static void until(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue(what, System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    private static ContactBaseEntity contact(String uid, String alias) {
        ContactBaseEntity contact = new ContactBaseEntity();
        contact.setFriendUid(uid);
        contact.setAlias(alias);
        return contact;
    }

    /** B's device creates a conference with A as participant on the conference server. */
    private String createConference(String chairman) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(conferences.baseUrl()
            + "conference-manage/v1/conference/create").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("x-userid", chairman);
        try (OutputStream out = http.getOutputStream()) {
            out.write(("{\"chairmanId\":\"" + chairman + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        JsonObject rsp = JsonParser.parseReader(new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8))
            .getAsJsonObject();
        return rsp.getAsJsonObject("conferenceInfo").get("conferenceId").getAsString();
    }
}
