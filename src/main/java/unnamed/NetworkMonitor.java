/*
 * Registers for default-network changes when constructed and forwards them to the listener.
 * onAvailable reports whether the network uses Wi-Fi, and onLost reports the loss. Only these two
 * listener methods are called here. stop unregisters once, and later calls do nothing.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * Tells a listener when the default network is lost or available again.
 */
public class NetworkMonitor {
    public final NetworkChangeListener listener;
    private ConnectivityManager connectivityManager;
    private ConnectivityManager.NetworkCallback networkCallback;

    public NetworkMonitor(Context context, NetworkChangeListener listener) {
        this.listener = listener;
        // With no context or no connectivity service nothing is registered, both fields stay null
        // and stop does nothing.
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return;
        }
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                NetworkCapabilities caps = manager.getNetworkCapabilities(network);
                // Capabilities can be null if the network is already gone; that case is reported
                // as not Wi-Fi.
                listener.onNetworkAvailable(caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI));
            }

            @Override
            public void onLost(Network network) {
                listener.onNetworkLost();
            }
        };
        manager.registerDefaultNetworkCallback(networkCallback);
        // The manager is stored only after registration returns, so stop unregisters only a
        // callback that was actually registered.
        connectivityManager = manager;
    }

    /**
     * Stops delivering network changes to the listener.
     */
    public void stop() {
        if (connectivityManager != null && networkCallback != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
            connectivityManager = null;
            networkCallback = null;
        }
    }
}
