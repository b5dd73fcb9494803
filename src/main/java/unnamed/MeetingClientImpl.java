/*
 * Keeps one MeetingImpl for this client's whole life. Both join overloads initialise it with the
 * key, token and listener. leave clears the call session and listener only when the given access
 * key equals the one the meeting was initialised with.
 */
package unnamed;

/**
 * The one MeetingClient: holds the one meeting.
 */
public class MeetingClientImpl extends MeetingClient {
    public static MeetingClientImpl instance;

    private final MeetingImpl meeting = new MeetingImpl();

    @Override
    public void leave(String accessKey) {
        // A null or different key leaves the meeting untouched; accessKey and token stay set
        // either way.
        if (accessKey != null && accessKey.equals(meeting.accessKey)) {
            meeting.callSession = null;
            meeting.listener = null;
        }
    }

    @Override
    public void join(String accessKey, String token, String moderatorPin, WsEventListener listener) {
        join(accessKey, token, listener);
    }

    @Override
    public Meeting getMeeting() {
        return meeting;
    }

    @Override
    public void join(String accessKey, String token, WsEventListener listener) {
        meeting.init(accessKey, token, listener);
    }
}
