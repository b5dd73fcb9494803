/*
 * Queued task that disconnects from the remote install service. Only when a service is stored does
 * it unbind the stored connection and then reset the binding flag, the service and the connection
 * together.
 */
package com.huawei.hms.feature.install2;

import com.huawei.hms.feature.utils.LogUtil;

/**
 * UnbindTask
 */
public class UnbindTask extends RemoteTask {
    public final RemoteConnector connector;

    /**
     * construction for UnbindTask
     *
     * @param connector to unbind
     */
    public UnbindTask(RemoteConnector connector) {
        this.connector = connector;
    }

    @Override
    public void execute() {
        // With no stored service the task does nothing, so running it again after an unbind has no
        // effect.
        if (RemoteConnector.serviceOf(this.connector) != null) {
            LogUtil.info(RemoteConnector.getLogTag(), "forget");
            RemoteConnector.contextOf(this.connector).unbindService(RemoteConnector.connectionOf(this.connector));
            RemoteConnector.setBinding(this.connector, false);
            RemoteConnector.setService(this.connector, null);
            RemoteConnector.setConnection(this.connector, null);
        }
    }
}
