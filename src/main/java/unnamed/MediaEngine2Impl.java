/*
 * Implements RtcMediaController by forwarding each call to the wrapped RtcEngine or to its inner
 * engine. The video and audio executors are created once in the constructor over the same engine
 * and handed out on request.
 */
package unnamed;

import android.content.Context;

/**
 * The media of one conference over its RtcEngine.
 */
public class MediaEngine2Impl implements RtcMediaController {
    public final Context context;

    public final RtcEngine engine;

    public final BaseConference conference;

    public final VideoExecutor videoExecutor;

    public final AudioExecutor audioExecutor;

    public MediaEngine2Impl(Context context, RtcEngine engine, BaseConference conference) {
        this.context = context;
        this.engine = engine;
        this.conference = conference;
        // The executors are built once per instance, so every getter call returns the same
        // objects.
        this.videoExecutor = new VideoExecutor(engine);
        this.audioExecutor = new AudioExecutor(engine);
    }

    /**
     * getVideoTrack and getVideoExecutor return the same VideoExecutor.
     */
    @Override
    public VideoExecutor getVideoTrack() {
        return videoExecutor;
    }

    @Override
    public VideoExecutor getVideoExecutor() {
        return videoExecutor;
    }

    @Override
    public AudioExecutor getAudioExecutor() {
        return audioExecutor;
    }

    @Override
    public VideoEngine getVideoEngine() {
        // The video engine comes from the inner engine's asVideoEngine on each call.
        return engine.engine.asVideoEngine();
    }

    @Override
    public void enableMedia(boolean enabled, boolean useTexture) {
        engine.engine.setExternalVideoSource(enabled, useTexture);
    }

    @Override
    public int muteLocalAudio(boolean muted) {
        // muteLocalAudio and setAudioMuted make the same inner call.
        return engine.engine.muteLocalAudioStream(muted);
    }

    @Override
    public int enableLocalVideo(boolean enabled) {
        // Local video goes through the RtcEngine wrapper, unlike the mute calls, which reach the
        // inner engine directly.
        return engine.enableLocalVideo(enabled);
    }

    @Override
    public int setAudioMuted(boolean muted) {
        return engine.engine.muteLocalAudioStream(muted);
    }

    @Override
    public int setVideoMuted(boolean muted) {
        return engine.engine.muteLocalVideoStream(muted);
    }

    @Override
    public void setSpeakerphoneOn(boolean on) {
        // The speakerphone switch also goes through the RtcEngine wrapper.
        engine.setSpeakerphoneOn(on);
    }
}
