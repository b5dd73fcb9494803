package unnamed;

/**
 * Listener of a conference: its creation result and the media state the UI shows. Every method
 * does nothing unless overridden.
 */
public interface ConferenceListener {
    default void onSuccess(Conference conference) {}
    default void onFailure(int code, String message) {}
    default void onUserUpdated(String userId) {}
    default void onConnectionStateChanged(int state) {}
    default void onRtcStats(RtcStats stats) {}
    default void onRemoteVideoStats(String userId, RemoteVideoStats stats) {}
    default void onUserMuteVideo(String userId, boolean muted) {}
    default void onFirstRemoteVideoFrame(String userId, int width, int height, int elapsed) {}
    default void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {}
    default void onNetworkQuality(int uid, int quality) {}
    default void onQualityChanged(int quality) {}
}
