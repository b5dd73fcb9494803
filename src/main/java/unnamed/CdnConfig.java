package unnamed;

/**
 * A remote video report of the engine, by rtc id.
 */
public class CdnConfig {
    public int uid;
}
