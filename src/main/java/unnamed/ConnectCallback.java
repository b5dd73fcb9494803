package unnamed;

import okhttp3.Response;

/**
 * Connection events of a WebSocketClient for the session that owns it.
 */
public abstract class ConnectCallback {
    public BaseWebSocketClient owner;

    public abstract void onConnectFailure(Response response, String error);

    public abstract void onDisconnect(int errorCode, String errorMsg);
}
