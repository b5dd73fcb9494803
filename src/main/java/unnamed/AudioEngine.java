package unnamed;

/**
 * The audio side of a media engine.
 */
public interface AudioEngine {
    int muteLocalAudioStream(boolean muted);
    int enableLocalAudio(boolean enabled);
    int setAudioProfile(int profile, int scenario);
    int enableAudioVolumeIndication(int interval, int smooth, boolean report);
}
