package unnamed;

/**
 * The meeting service a signed-in user joins: the user's access key and token.
 */
public abstract class Meeting {
    public String accessKey;

    public String token;

    public String remoteUserId;

    public abstract void init(String accessKey, String token, WsEventListener listener);
}
