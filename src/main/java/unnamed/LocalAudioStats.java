package unnamed;

/**
 * Local Audio Stats reported by the media engine.
 */
public class LocalAudioStats {
}
