package unnamed;

/**
 * Rtc Stats reported by the media engine.
 */
public class RtcStats {
}
