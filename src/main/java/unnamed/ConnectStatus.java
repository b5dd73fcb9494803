package unnamed;

/**
 * Status of a WebSocketClient's connection and of the network under it.
 */
public enum ConnectStatus {
    CONNECTING, CONNECTED, RECONNECTING, DISCONNECT, NETWORK_CONNECT, NETWORK_DISCONNECT
}
