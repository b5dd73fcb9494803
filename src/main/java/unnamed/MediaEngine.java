package unnamed;

import android.content.Intent;

/**
 * The channel side of a media engine: create, join and leave, the user id mapping and the
 * engine-wide settings.
 */
public interface MediaEngine {
    void setEventHandler(ConferenceListener listener);
    void setMediaObserver(MediaObserver observer);
    int create(EngineConfig2 config);
    void setRtcEventListener(RtcEventListener listener);
    void setMediaListener(MediaChannelListener listener);
    int joinChannel(int rtcId, String userId, int mediaType);
    boolean isJoined();
    int leaveChannel();
    int setRtcParameters(String params);
    int setEncryptionMode(String encryptionMode);
    int setChannelProfile(int profile);
    int refreshToken(String token);
    void updateUser(int rtcId, String userId);
    void setLocalUserId(int rtcId, String userId);
    int setDefaultRemoteStreamType(String userId);
    int startShare(Intent intent);
    int stopShare();
}
