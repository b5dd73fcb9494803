/*
 * Declares video calls keyed by user id strings, each returning an int except the view factories,
 * setExternalVideoSource and pushExternalVideoFrame. The four default methods map call-screen
 * names onto the main ones, except setRemoteRenderMode, which has no counterpart.
 */
package unnamed;

import android.view.SurfaceView;

/**
 * The video side of a media engine. Views are drawn for user ids; the default methods are the
 * names the call screen uses.
 */
public interface VideoEngine {
    int setRemoteVideoStreamType(String userId, int videoType);
    int setupLocalVideo(VideoCanvas2 cvs);
    int setupRemoteVideo(String userId, VideoCanvas2 cvs);
    int setCapturerConfiguration(CameraCaptureConfig type);
    int setEncoderConfiguration(VideoEncoderConfig configuration);
    int muteLocalVideoStream(boolean muted);
    int muteRemoteVideoStream(String userId, boolean muted);
    int enableLocalVideo(boolean enabled);
    int enableDoubleStreamMode(boolean mode);
    SurfaceView createRemoteRendererView();
    SurfaceView createLocalRendererView();
    int setDefaultMuteAllRemoteVideoStreams(boolean mode);
    int setBeautyEffectOptions(boolean enabled, BeautyConfig options);
    void setExternalVideoSource(boolean enable, boolean useTexture);
    boolean pushExternalVideoFrame(VideoFrame frame);

    default SurfaceView createRemoteView() {
        return createRemoteRendererView();
    }

    default SurfaceView createLocalView() {
        return createLocalRendererView();
    }

    default int setRemoteVideoMuted(String userId, boolean muted) {
        return muteRemoteVideoStream(userId, muted);
    }

    /**
     * Returns 0 without calling the engine unless an implementation overrides it; userId and mode
     * are ignored here.
     */
    default int setRemoteRenderMode(String userId, int mode) {
        return 0;
    }
}
