/*
 * Implementations receive engine events through the abstract methods. The default methods either
 * do nothing or forward an adapter-specific event to one of those abstract methods, converting
 * arguments where the shapes differ, so an owner that implements only the abstract set still sees
 * those events.
 */
package unnamed;

/**
 * Engine callbacks that an RtcClient reports to its owner, with engine user ids (rtc ids). The
 * default methods map the names one engine adapter uses onto the callbacks every owner handles.
 */
public interface CallControl {
    void start();
    void onWarning(int warn);
    void onError(int err);
    void onJoinChannelSuccess(String channel, int rtcId, int elapsed);
    void onRejoinChannelSuccess(String channel, int rtcId, int elapsed);
    void onLeaveChannel(LeaveChannelStats stats);
    void onClientRoleChanged(int oldRole, int newRole);
    void onUserJoined(int uid, int elapsed);
    void onUserOffline(int uid, int reason);
    void onConnectionStateChanged(int state, int reason);
    void onLocalAudioStateChanged(int state, int err);
    void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed);
    void onRequestToken();
    void onTokenPrivilegeWillExpire(String token);
    void onLeaveChannelStats(LeaveChannelStats stats);
    void onAudioDeviceChanged(int device);
    void onNetworkQuality(int uid, int quality);
    void onAudioVolumeIndication(VolumeInfo[] speakers, int totalVolume);
    void onRemoteAudioVolume(int uid, int volume, int vad);
    void onRemoteAudioMute(int uid, boolean muted);
    void onStreamRemoved(int rtcId);
    void onRemoteVideoMute(int uid, boolean muted);
    void onFirstLocalVideoFrame(int width, int height, int elapsed);
    void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed);
    void onVideoSizeChanged(int rtcId, int width, int height, int rotation);
    void onLocalPublishFallbackToAudioOnly(boolean fallback);
    void onRemoteSubscribeFallbackToAudioOnly(int uid, boolean fallback);
    void onRtcEvent(String json, String type, int sid, int error);
    void onRemoteStreamEvent(String streamId, int type);
    void onUnusedEvent(String message, int code, int extra);
    void onAudioRouteChanged(int routing);
    void onCdnEvent(CdnEventData eventData);
    void onCdnConfig(CdnConfig config);
    void onFirstLocalAudioFrame(int uid);
    void onAudioMixingStateChanged(int state, int errorCode);
    void onActiveSpeaker(int rtcId);
    void onAudioEffectFinished(int soundId);
    void onRemoteAudioStats(RemoteAudioStats stats);
    void onCustomMessage(CustomMessage message);

    /**
     * Stopping is reported to the owner as a token request, so any work tied to onRequestToken
     * also runs on stop unless this is overridden.
     */
    default void stop() {
        onRequestToken();
    }

    /**
     * Ignored by default, as are onLastmileQuality and onLocalVideoStateChanged below; an
     * implementation must override them to react.
     */
    default void setMode(int networkOnline) {
    }

    default void onLastmileQuality(int quality) {
    }

    default void onLocalVideoStateChanged(int state, int error) {
    }

    /**
     * Reduces separate send and receive ratings to one value by taking the larger: tx 2 and rx 5
     * reach the two-argument overload as 5.
     */
    default void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        onNetworkQuality(uid, Math.max(txQuality, rxQuality));
    }

    /**
     * An enabled flag becomes a mute flag by negation, so enabled true is reported as muted false.
     */
    default void onRemoteAudioEnabled(int uid, boolean enabled) {
        onRemoteAudioMute(uid, !enabled);
    }

    /**
     * Same inversion as the audio case, routed to onRemoteVideoMute.
     */
    default void onRemoteVideoEnabled(int uid, boolean enabled) {
        onRemoteVideoMute(uid, !enabled);
    }

    /**
     * This and the next three stats-named callbacks only forward their object, unchanged, to the
     * abstract callback that takes the same type.
     */
    default void onLocalAudioStats(CustomMessage message) {
        onCustomMessage(message);
    }

    default void onLocalVideoStats(CdnEventData eventData) {
        onCdnEvent(eventData);
    }

    default void onRemoteVideoStats(CdnConfig config) {
        onCdnConfig(config);
    }

    default void onRtcStats(LeaveChannelStats stats) {
        onLeaveChannelStats(stats);
    }

    /**
     * Streaming, injection and transcoding events are dropped unless overridden.
     */
    default void onRtmpStreamingStateChanged(String channel, String url, int state, int reason) {
    }

    default void onStreamInjectedStatus(String url, int uid, int status) {
    }

    default void onTranscodingUpdated(String channel, int code) {
    }
}
