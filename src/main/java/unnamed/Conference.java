package unnamed;

/**
 * A conference the app created or loaded through ConferenceManager; ConferenceImpl is the one
 * implementation.
 */
public interface Conference {
}
