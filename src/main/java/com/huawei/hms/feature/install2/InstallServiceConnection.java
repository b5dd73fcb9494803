/*
 * Tracks the binding to the remote install service for one RemoteConnector. A successful
 * connection is permission-checked and then posted to the connector's handler as a
 * ServiceBoundRunnable, which stores the service and runs the pending tasks. On each loss path the
 * stored service and the binding flag are cleared; a disconnect also first signals onServiceLost.
 */
package com.huawei.hms.feature.install2;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.huawei.hms.feature.utils.LogUtil;

/**
 * InstallServiceConnection
 */
public class InstallServiceConnection implements ServiceConnection {
    public final RemoteConnector connector;

    /**
     * construction for InstallServiceConnection
     *
     * @param connector connector owning this connection
     */
    public InstallServiceConnection(RemoteConnector connector) {
        this.connector = connector;
    }

    @Override
    public void onBindingDied(ComponentName componentName) {
        LogUtil.warn(RemoteConnector.getLogTag(), "onBindingDied");
        // Unbinding comes first; if it throws, the flag and service stay as they were and only a
        // warning is logged.
        try {
            RemoteConnector.contextOf(this.connector).unbindService(this);
            RemoteConnector.setBinding(this.connector, false);
            RemoteConnector.setService(this.connector, null);
        } catch (Exception e) {
            LogUtil.warn(RemoteConnector.getLogTag(), "onBindingDied exception");
        }
    }

    @Override
    public void onNullBinding(ComponentName componentName) {
        LogUtil.warn(RemoteConnector.getLogTag(), "onNullBinding");
        try {
            // Same order as onBindingDied: if unbindService throws, the binding flag and service
            // are left unchanged.
            RemoteConnector.contextOf(this.connector).unbindService(this);
            RemoteConnector.setBinding(this.connector, false);
            RemoteConnector.setService(this.connector, null);
        } catch (Exception e) {
            LogUtil.warn(RemoteConnector.getLogTag(), "onNullBinding exception");
        }
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder service) {
        LogUtil.info(RemoteConnector.getLogTag(), "onServiceConnected");
        // When the permission check fails, the binder is dropped: no service is stored and the
        // pending tasks are not run.
        if (!RemoteConnector.checkPermission(this.connector, componentName)) {
            LogUtil.warn(RemoteConnector.getLogTag(),
                "onServiceConnected successed,but check permission failed ,componentName : " + componentName);
            return;
        }
        LogUtil.info(RemoteConnector.getLogTag(), "onServiceConnected successed , check permission successed");
        // Setup is posted so that the service assignment and the running of pending tasks happen
        // on the connector's handler.
        RemoteConnector.handlerOf(this.connector).post(new ServiceBoundRunnable(this, service));
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        LogUtil.warn(RemoteConnector.getLogTag(), "onServiceDisconnected");
        // Listeners are told of the loss before the service reference is cleared.
        RemoteConnector.onServiceLost(this.connector);
        RemoteConnector.setService(this.connector, null);
        RemoteConnector.setBinding(this.connector,
            false);
    }
}
