// Stand-in for the Huawei RTC SDK's engine event handler (the vendor SDK is not served by a registry).
package com.huawei.rtc;

/**
 * Engine callbacks with the engine's user ids (strings); every one does nothing unless overridden.
 */
public abstract class IHwRtcEngineEventHandlerRx {
    public void onJoinRoomSuccess(String roomId, String userId) {
    }

    public void onUserJoined(String roomId, String userId) {
    }

    public void onUserOffline(String roomId, String userId, int reason) {
    }

    public void onLeaveRoom() {
    }
}
