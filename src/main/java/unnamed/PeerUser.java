package unnamed;

/**
 * Another member of the call's conference, by user id.
 */
public class PeerUser {
    public final String uid;

    public PeerUser(String uid) {
        this.uid = uid;
    }
}
