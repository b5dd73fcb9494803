package com.huawei.hms.feature.install2;

import android.os.IBinder;

/**
 * this class is used to handle remote object death
 */
public class ConnectorDeathRecipient implements IBinder.DeathRecipient {
    public final RemoteConnector connector;

    /**
     * construction for DeathRecipient
     *
     * @param connector the connector to be handled
     */
    public ConnectorDeathRecipient(RemoteConnector connector) {
        this.connector = connector;
    }

    /**
     * Once the remote process dies, clears the cached service first and the connection second.
     */
    @Override
    public void binderDied() {
        RemoteConnector.setService(this.connector, null);
        RemoteConnector.setConnection(this.connector, null);
    }
}
