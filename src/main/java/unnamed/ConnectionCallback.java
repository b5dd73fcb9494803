package unnamed;

/**
 * Failures of the meeting chat connection.
 */
public interface ConnectionCallback {
    void onFailure(String methodName, String serverHost, int serverPort, boolean reconnect, boolean disconnect);
}
