package com.huawei.ar.remoteassistance.chat.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.huawei.ar.remoteassistance.ContactsTestSupport;
import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.home.entity.CallRecordsItemEntity;
import com.huawei.ar.remoteassistance.home.view.activity.HomeActivity;
import com.huawei.ar.remoteassistance.home.view.activity.InviteFriendActivity;
import com.huawei.innovation.hwarasdk.rtc.chat.meeting.transation.OperationEventBatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubs.conference.ConferencePeer;
import unnamed.AppSession;
import unnamed.MeetingClient;
import unnamed.MeetingImpl;

/**
 * The call screen with A signed in and B as a second device on the signalling and conference
 * server replacements.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest extends CallTestBase {
    /** A offers B help: B gets the invite, accepts with its conference, A talks, hangs up, keeps the record. */
    @Test
    public void callAcceptedTalkedAndHungUp() throws Exception {
        ConferencePeer bMedia = helpAcceptedByB();
        ChatActivity activity = screen.get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.avchat_video_bottom_control).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("00:03", ((TextView) activity.findViewById(R.id.tv_chatting_time)).getText().toString());
        OperationEventBatcher batcher = ((MeetingImpl) MeetingClient.getInstance().getMeeting()).callSession.eventHandler.helper;

        activity.findViewById(R.id.avchat_video_logout).performClick();
        assertNotNull(b.next("9"));
        // the call's operation batcher stops sending once the call is hung up
        until("batcher stopped", () -> !batcher.handler.hasCallbacks(batcher.sendTask));
        assertTrue(activity.isFinishing());
        screen.pause().stop().destroy();
        screen = null;
        CallRecordsItemEntity record = AppSession.getInstance().getUserPrefs().getCallRecords().getData().get(0);
        assertEquals("B", record.getFriendUid());
        assertEquals(3L, record.getDuration());
        // the record heads A's call records tab
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals("Bob", ContactsTestSupport.rowTexts(home.get().findViewById(R.id.rv_history), R.id.tv_name).get(0));
        home.pause().stop().destroy();
        bMedia.closeBlocking();
    }

    /**
     * B asks A for help: the call screen opens through the home screen; declining sends B the refusal and keeps an
     * unconnected record of B's request.
     */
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
        screen.pause().stop().destroy();
        screen = null;
        home.pause().stop().destroy();
        // the Calls tab tells who asked whom, and that the call never connected
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals("Asked you for help (not connected)",
            ContactsTestSupport.rowTexts(home.get().findViewById(R.id.rv_history), R.id.tv_type).get(0));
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

}
