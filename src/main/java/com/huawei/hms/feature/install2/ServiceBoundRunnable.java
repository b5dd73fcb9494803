/*
 * Finishes a service connection on the connector's handler. It wraps the binder through the
 * connector's factory and stores the result as the service. It then signals that the service is
 * bound, clears the binding flag and runs every pending task.
 */
package com.huawei.hms.feature.install2;

import android.os.IBinder;
import android.os.IInterface;

import java.util.Iterator;
import java.util.List;

/**
 * ServiceBoundRunnable
 */
public class ServiceBoundRunnable implements Runnable {
    public final InstallServiceConnection listener;

    public final IBinder binder;

    /**
     * construction for ServiceBoundRunnable
     *
     * @param listener ServiceConnection
     * @param binder IBinder instance
     */
    public ServiceBoundRunnable(InstallServiceConnection listener, IBinder binder) {
        this.listener = listener;
        this.binder = binder;
    }

    @Override
    public void run() {
        RemoteConnector.setService(this.listener.connector,
            (IInterface) RemoteConnector.factoryOf(this.listener.connector).create(this.binder));
        RemoteConnector.onServiceBound(this.listener.connector);
        RemoteConnector.setBinding(this.listener.connector,
            false);
        List<RemoteTask> pendingTasks = RemoteConnector.pendingTasksOf(this.listener.connector);
        Iterator<RemoteTask> iterator = pendingTasks.iterator();
        while (iterator.hasNext()) {
            // Tasks run in list order, and the list is cleared only after the loop, so each
            // pending task runs once for this bound event.
            iterator.next().run();
        }
        RemoteConnector.pendingTasksOf(this.listener.connector).clear();
    }
}
