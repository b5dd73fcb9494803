package com.huawei.hms.feature.install2;

/**
 * PendingTaskRunner
 */
public class PendingTaskRunner extends RemoteTask {
    public final RemoteConnector connector;

    public final RemoteTask task;

    /**
     * construction for PendingTaskRunner
     *
     * @param connector connector which runs the task
     * @param task task to run
     */
    public PendingTaskRunner(RemoteConnector connector, RemoteTask task) {
        this.connector = connector;
        this.task = task;
    }

    /**
     * Delegates to the connector, so the wrapped task takes the connector's own execution path
     * instead of running directly.
     */
    @Override
    public void execute() {
        RemoteConnector.executeTask(this.connector, this.task);
    }
}
