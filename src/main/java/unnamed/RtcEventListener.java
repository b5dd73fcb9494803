/*
 * Receives the RTC engine's media events, handed to the engine through
 * RtcEngine.setRtcEventListener. Every method has an empty default body, so a listener overrides
 * only the events it needs. Remote users are named by user-id strings, which makes
 * onNetworkQuality, with its int uid, the exception.
 */
package unnamed;

/**
 * Media events of the RTC engine with user ids. Every method does nothing unless overridden.
 */
public interface RtcEventListener {
    default void onLocalAudioStats(LocalAudioStats stats) {}
    default void onRemoteAudioStateChanged(String userId, int state, int reason, int elapsed) {}
    default void onUserMuteAudio(String userId, boolean muted) {}
    default void onRemoteAudioStats(String userId, RemoteAudioStats stats) {}
    default void onFirstLocalVideoFrame(int width, int height, int elapsed) {}
    default void onFirstRemoteVideoFrame(String userId, int width, int height, int elapsed) {}
    default void onMediaError(String conferenceId, int mediaErrorType, int errorCode, int subErrorCode) {}
    default void onConnectionChanged(boolean connected) {}
    default void onUserEnableVideo(String userId, boolean enabled) {}
    default void onUserOffline(String userId, int reason) {}
    default void onStreamMessageError(String userId, String streamId, int code, int missed) {}
    default void onLocalVideoStateChanged(int state, int error) {}
    /**
     * This is the only callback keyed by the engine's numeric uid instead of a user id string.
     */
    default void onNetworkQuality(int uid, int quality) {}
    default void onRemoteVideoMute(String userId, boolean muted) {}
    default void onVideoSizeChanged(String userId, int width, int height, int rotation) {}
    default void onLocalPublishFallbackToAudioOnly(boolean fallback) {}
    default void onRemoteSubscribeFallbackToAudioOnly(String userId, boolean fallback) {}
    default void onRtcEvent(String json, String type, int sid, int error) {}
    default void onRemoteStreamEvent(String streamId, int type) {}
    default void onCdnEvent(CdnEventData eventData) {}
    default void onCdnConfig(String userId, CdnConfig config) {}
}
