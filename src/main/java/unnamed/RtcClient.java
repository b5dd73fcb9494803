/*
 * Declares the operations a media channel needs from one RTC engine implementation, covering
 * channel membership, local and remote video, audio routing, pushed frames, CDN publishing and
 * encryption. RtcFactory builds a client and calls init on it before handing it out. Most
 * operations return an int result code from the engine. The four default methods have empty
 * bodies, so an implementation without desktop sharing, reset or token storage can leave them out.
 */
package unnamed;

import android.content.Context;
import android.view.SurfaceView;

/**
 * One RTC engine behind a media channel: join and leave, local and remote video, audio, the
 * pushed video source and encryption, all with engine user ids (rtc ids).
 */
public interface RtcClient {
    /**
     * RtcFactory calls this right after constructing a client. If it throws, the exception leaves
     * RtcFactory.create and no client is returned from there.
     */
    void init(EngineConfig config) throws Exception;

    int muteLocalVideo(boolean muted);
    int renewAuthorization(String token);
    boolean isSpeakerphoneEnabled();
    int muteLocalAudio(boolean muted);
    int setDefaultMuteAllRemoteVideoStreams(boolean muted);
    int setLocalAudioEnabled(boolean enable);
    int setDefaultRouteToSpeaker(boolean defaultToSpeaker);
    int muteAllRemoteAudioStreams(boolean muted);
    int muteAllRemoteVideoStreams(boolean muted);
    int enableVideo(boolean enable);
    int setEncryptionKey(String secret);
    int leaveChannel();
    int startLocalVideo(SurfaceView renderView, int viewMode, int uid);
    int setLocalVideoMuted(boolean enabled);
    int setVideoSource();
    int enableDualStreamMode(boolean enable);
    int setAudioProfile(int profile, int scenario);
    int setRemoteVideoType(int uid, int streamType);
    SurfaceView createLocalRenderView(Context context);
    int setEncryptionMode(String mode);
    void release();
    void setChannelProfile(int profile);
    int joinChannel(String token, String channelName, int optionalUid, int clientRole);
    int setCameraCapturerConfiguration(CameraCaptureConfig config);
    int setVideoEncoderConfiguration(VideoEncoderConfig config);
    int setParameters(String params);
    int setupRemoteVideo(SurfaceView surfaceView, int viewMode, int uid);
    int addPublishStreamUrl(String channelName, String url, boolean transcodingEnabled);
    int setLiveTranscoding(String channelName, LiveTranscodingConfig config);
    int removePublishStreamUrl(String channelName, String url);
    void enableExternalVideoSource(boolean enable, boolean useTexture);
    /**
     * Unlike pushTextureFrame, this reports through its boolean whether the frame was accepted.
     * pushTextureFrame returns nothing.
     */
    boolean pushExternalVideoFrame(VideoFrame frame);
    int setAudioVolumeIndication(int interval, int smooth, boolean report_vad);
    int setLocalAudioMuted(boolean enabled);
    void setLogFile(int level, int size);
    SurfaceView createRenderView(Context context);
    int muteRemoteStream(int uid, boolean muted, boolean b);
    int setBeautyOption(boolean enable, BeautyConfig options);
    void pushTextureFrame(int textureId, int format, int width, int height, long timestampMs, float[] matrix);

    /**
     * Empty defaults mean that calls on an implementation that does not override them are silently
     * ignored.
     */
    default void removeRemoteDesktop(String mediaId) {
    }

    default void stopLocalDesktop() {
    }

    default void reset() {
    }

    default void setToken(String token) {
    }
}
