package unnamed;

/**
 * Runtime state of a conference: its id and the member sharing the screen.
 */
public class ConferenceState {
    public String conferenceId;

    public String shareUserId;
}
