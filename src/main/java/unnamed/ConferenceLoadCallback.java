package unnamed;

/**
 * Result of loading a conference by id.
 */
public interface ConferenceLoadCallback {
    void onConferenceLoad(Conference conference);

    void onFailed(int code, String message);
}
