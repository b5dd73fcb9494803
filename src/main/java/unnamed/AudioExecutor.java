/*
 * Pairs the engine of the local audio track with a public flag telling whether that track is
 * disabled; callers set the flag directly.
 */
package unnamed;

/**
 * The local audio track.
 */
public class AudioExecutor {
    public final RtcEngine engine;

    public boolean disabled;

    public AudioExecutor(RtcEngine engine) {
        this.engine = engine;
    }

    public boolean isDisabled() {
        return disabled;
    }
}
