package unnamed;

import com.huawei.innovation.hwarasdk.rtc.websocket.entity.WsResultData;

/**
 * Receives what the signalling connection reports: the open connection, each event and each error.
 */
public interface WsEventListener {
    void onConnected(String userId);

    void onEvent(String eventType, WsResultData data);

    void onError(GeneralError error);
}
