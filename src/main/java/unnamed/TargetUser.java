package unnamed;

/**
 * A receiver of app data; with no target users the server sends the data to every other member.
 */
public class TargetUser {
    public String userId;

    public TargetUser(String userId) {
        this.userId = userId;
    }
}
