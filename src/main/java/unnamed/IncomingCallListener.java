package unnamed;

import com.huawei.ar.remoteassistance.common.entity.ContactStatusEvent;
import com.huawei.ar.remoteassistance.common.entity.EventBusEvent;
import com.huawei.innovation.hwarasdk.rtc.websocket.WsConstant;
import com.huawei.innovation.hwarasdk.rtc.websocket.entity.WsResultData;

import org.greenrobot.eventbus.EventBus;

/**
 * What the signed-in user's signalling connection brings outside a call screen: a friend's presence
 * ("10" online, "7" offline, "8" busy) becomes a ContactStatusEvent for the contacts, and the server's
 * call limits (40002, 40003) an EventBusEvent 13 for the call screen.
 */
public class IncomingCallListener implements WsEventListener {
    private static final String TAG = "IncomingCallListener";

    @Override
    public void onConnected(String userId) {
        LogManager.getInstance().info(TAG, "signalling connected");
    }

    @Override
    public void onEvent(String eventType, WsResultData data) {
        String sender = data.getUserInfo() == null ? null : data.getUserInfo().getHwUid();
        if (sender == null) {
            return;
        }
        if (WsConstant.WS_EVENT_TYPE_ONLINE.equals(eventType)) {
            EventBus.getDefault().post(new ContactStatusEvent(sender, "0"));
        } else if (WsConstant.WS_EVENT_TYPE_OFFLINE.equals(eventType)) {
            EventBus.getDefault().post(new ContactStatusEvent(sender, "1"));
        } else if (WsConstant.WS_EVENT_TYPE_BUSY.equals(eventType)) {
            EventBus.getDefault().post(new ContactStatusEvent(sender, "2"));
        }
    }

    @Override
    public void onError(GeneralError error) {
        if (error instanceof CallError) {
            EventBus.getDefault().post(new EventBusEvent(EventBusEvent.EVENT_CALL_EXCEEDED_LIMIT, error.getCode()));
        }
    }
}
