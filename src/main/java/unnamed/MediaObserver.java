package unnamed;

/**
 * Observer of the engine's raw media; the conference watches nothing yet.
 */
public interface MediaObserver {
}
