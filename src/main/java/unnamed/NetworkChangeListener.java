package unnamed;

/**
 * Network changes a WebSocketClient reacts to.
 */
public interface NetworkChangeListener {
    void onNetworkLost();

    void onNetworkAvailable(boolean isWifi);

    void onChangeToMobile();

    void onChangeToWifi();
}
