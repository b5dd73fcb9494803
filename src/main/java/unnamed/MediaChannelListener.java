/*
 * Callback interface for channel events. Every method is an empty default, so an implementer
 * overrides only the events it handles.
 */
package unnamed;

/**
 * Channel events of a media channel, with user ids where the channel knows them.
 */
public interface MediaChannelListener {
    default void onError(int err) {}
    default void onJoinChannelSuccess(boolean rejoin, String userId, int elapsed) {}
    default void onLeaveChannel(LeaveChannelStats stats) {}
    default void onClientRoleChanged(int oldRole, int newRole) {}
    /**
     * Join, offline and stream-removed events identify users by their integer RTC id. Join success
     * and volume events use string user ids.
     */
    default void onUserJoined(int rtcId, int elapsed) {}
    default void onUserOffline(int rtcId, int reason) {}
    default void onConnectionStateChanged(int state, int reason) {}
    default void onRequestToken() {}
    default void onTokenPrivilegeWillExpire(String token) {}
    default void onLeaveChannelStats(LeaveChannelStats stats) {}
    default void onAudioDeviceChanged(int device) {}
    default void onRemoteAudioVolume(String userId, int volume, int vad) {}
    default void onStreamRemoved(int rtcId) {}
    default void onConnectionLost() {}
}
