package unnamed;

/**
 * A media engine whose local audio, video and speakerphone the call switches.
 */
public interface RtcMediaController extends MediaEngine2 {
    int setAudioMuted(boolean muted);

    int setVideoMuted(boolean muted);

    void setSpeakerphoneOn(boolean on);
}
