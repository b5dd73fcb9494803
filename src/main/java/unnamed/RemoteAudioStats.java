package unnamed;

/**
 * A remote audio report of the engine, by rtc id.
 */
public class RemoteAudioStats {
    public int uid;
}
