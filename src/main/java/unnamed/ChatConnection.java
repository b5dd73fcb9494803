package unnamed;

/**
 * The meeting chat connection of an app; its failures go to the callback.
 */
public class ChatConnection {
    public final ConnectionCallback callback;

    public String appId;

    public ChatConnection(ConnectionCallback callback) {
        this.callback = callback;
    }

    public void init(String appId) {
        this.appId = appId;
    }
}
