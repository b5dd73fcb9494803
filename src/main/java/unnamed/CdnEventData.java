package unnamed;

/**
 * A local video report of the engine.
 */
public class CdnEventData {
}
