package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.huawei.ar.remoteassistance.chat.entity.ChatEvent;
import com.huawei.ar.remoteassistance.common.utils.JsonUtils;
import com.huawei.innovation.hwarasdk.call.client.CallAppealEntity;
import com.huawei.innovation.hwarasdk.rtc.websocket.WsManager;
import com.huawei.innovation.hwarasdk.rtc.websocket.entity.WsResultData;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CallBaseClientTest {
    private final List<Integer> codes = new ArrayList<>();
    private CallBaseClient built;

    @After
    public void tearDown() {
        // a call still open must not hear the next case's events
        if (EventBus.getDefault().isRegistered(built)) {
            EventBus.getDefault().unregister(built);
        }
    }

    /** A signalling event reaches the call only when it carries the peer's hwUid. */
    @Test
    public void eventsNotFromThePeerAreDropped() {
        CallBaseClient client = appealClient();

        post("4", "C");
        post("4", null);
        assertTrue(codes.isEmpty());

        post("4", "B");
        // refused (30002), then the hang-up releases the client (30007)
        assertEquals(Arrays.asList(30002, 30007), codes);
        assertEquals("B", client.userId);
    }

    /** The user taps the speaker after the peer's type 16 has left the conference: the call goes on. */
    @Test
    public void speakerTapAfterTheConferenceWasLeftKeepsTheCall() {
        CallBaseClient client = appealClient();
        post("16", "B");

        client.setSpeaker(true);
        assertNull(((MeetingImpl) client.callManager).callSession.conference);
        assertEquals(Arrays.asList(300011), codes);
    }

    /** The freeze tap before the peer joined (no event batcher yet) still freezes the sketch. */
    @Test
    public void freezeTapBeforeThePeerJoinedTurnsTheSketchOn() {
        CallBaseClient client = appealClient();
        CallSession session = ((MeetingImpl) client.callManager).callSession;
        session.eventHandler = new ArMeetingPresenter(session);

        client.handleEvent(300024, "1");
        assertTrue(session.eventHandler.sketchOn);
    }

    /** An outgoing appeal call to B. */
    private CallBaseClient appealClient() {
        AppContext.init(RuntimeEnvironment.getApplication());
        // no signalling connection here: the replies the call sends are dropped
        WsManager.sInstance = null;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CallAppealEntity friend = new CallAppealEntity();
        friend.setFriendUnionId("B");
        built = new CallBaseClient.CallBuilder().setCallback(new CallListener() {
            @Override
            public void onEvent(int code, Object data) {
                codes.add(code);
            }
        }).setCallType("type_out_appeal").setActivity(activity).setFriendInfo(friend).build();
        return built;
    }

    private void post(String eventType, String sender) {
        String user = sender == null ? "" : ",\"userInfo\":{\"hwUid\":\"" + sender + "\"}";
        WsResultData data = JsonUtils.fromJson("{\"eventType\":\"" + eventType + "\"" + user + "}", WsResultData.class);
        ChatEvent event = new ChatEvent();
        event.setEventType(eventType);
        event.setData(data);
        EventBus.getDefault().post(event);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
