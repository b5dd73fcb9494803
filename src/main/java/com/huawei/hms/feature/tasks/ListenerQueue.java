/*
 * A FIFO queue of listener dispatchers that runs each queued dispatcher once. Enqueue only stores
 * the dispatcher, and running happens in drain.
 */
package com.huawei.hms.feature.tasks;

import com.huawei.hms.feature.tasks.listener.ListenerDispatcher;

import java.util.ArrayDeque;
import java.util.Queue;

public final class ListenerQueue {
    public final Object lock = new Object();
    public Queue<ListenerDispatcher> pending;
    public boolean draining;

    public final void drain() {
        // Only one thread drains at a time; others return and leave the work to it.
        synchronized (lock) {
            // A null queue means nothing has ever been enqueued, and a draining flag means another
            // thread is already emptying the queue.
            if (pending == null || draining) {
                return;
            }
            draining = true;
        }
        while (true) {
            ListenerDispatcher dispatcher;
            synchronized (lock) {
                // Each dispatcher is polled under the lock and dispatched outside it. A dispatcher
                // enqueued during the loop is picked up in the same pass, and each one is removed
                // before it runs, so it runs only once.
                dispatcher = pending.poll();
                if (dispatcher == null) {
                    // The flag is cleared under the same lock as the empty check, so a later
                    // enqueue followed by drain starts a new pass instead of being skipped.
                    draining = false;
                    return;
                }
            }
            dispatcher.dispatch();
        }
    }

    public void enqueue(ListenerDispatcher dispatcher) {
        synchronized (lock) {
            if (pending == null) {
                pending = new ArrayDeque<>();
            }
            pending.add(dispatcher);
        }
    }
}
