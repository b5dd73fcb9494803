/*
 * Runs a session's websocket connect, skipping it once the session has disconnected.
 */
package unnamed;

/**
 * Opens a session's websocket.
 */
public class WsConnectTask implements Runnable {
    public final BaseWebSocketClient session;

    public WsConnectTask(BaseWebSocketClient session) {
        this.session = session;
    }

    @Override
    public void run() {
        WebSocketClient client = (WebSocketClient) session.webSocketListener;
        // Marks the client working before connect starts.
        if (client != null && !session.disconnected) {
            client.isWorking = true;
            client.connect();
        }
    }
}
