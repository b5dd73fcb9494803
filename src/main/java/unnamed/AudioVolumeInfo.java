package unnamed;

/**
 * Audio Volume Info reported by the media engine.
 */
public class AudioVolumeInfo {
}
