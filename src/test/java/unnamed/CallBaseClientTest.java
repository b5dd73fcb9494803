package unnamed;

import static org.junit.Assert.assertEquals;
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

    /** A signalling event reaches the call only when it carries the peer's hwUid. */
    @Test
    public void eventsNotFromThePeerAreDropped() {
        AppContext.init(RuntimeEnvironment.getApplication());
        // no signalling connection here: the replies the call sends are dropped
        WsManager.sInstance = null;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CallAppealEntity friend = new CallAppealEntity();
        friend.setFriendUnionId("B");
        CallBaseClient client = new CallBaseClient.CallBuilder().setCallback(new CallListener() {
            @Override
            public void onEvent(int code, Object data) {
                codes.add(code);
            }
        }).setCallType("type_out_appeal").setActivity(activity).setFriendInfo(friend).build();

        post("4", "C");
        post("4", null);
        assertTrue(codes.isEmpty());

        post("4", "B");
        // refused (30002), then the hang-up releases the client (30007)
        assertEquals(Arrays.asList(30002, 30007), codes);
        assertEquals("B", client.userId);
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
