/*
 * The state behind a FeatureTask. A result or exception is set exactly once under lock, and
 * listener dispatchers are queued in a ListenerQueue. The queue is drained only after completion,
 * so a listener added earlier waits until setResult or setException runs, and one added later runs
 * at once. Completion and draining happen outside the lock, so listener code never runs while the
 * lock is held.
 */
package com.huawei.hms.feature.tasks;

import com.huawei.hms.feature.tasks.listener.FeatureTaskListener;
import com.huawei.hms.feature.tasks.listener.ListenerDispatcher;
import com.huawei.hms.feature.util.Logger;

import java.util.concurrent.Executor;

public class FeatureTaskImpl<TResult> extends FeatureTask<TResult> {
    public static final String TAG = "FeatureTaskImpl";
    /**
     * Guards completed, result and exception, and every read or write of them takes this lock.
     */
    public final Object lock = new Object();
    public final ListenerQueue listeners = new ListenerQueue();
    public boolean completed;
    public TResult result;
    public Exception exception;

    /**
     * Drains only when complete, so a listener added before completion stays queued until
     * setResult or setException drains the queue.
     */
    private void drainListeners() {
        synchronized (lock) {
            if (!completed) {
                return;
            }
        }
        // Drains outside the lock so dispatch never blocks completion or state reads.
        listeners.drain();
    }

    /**
     * The first completion wins: a later setResult or setException returns false and changes
     * nothing. A null exception is rejected before the lock, so a failed task always has a
     * non-null exception.
     */
    public final boolean setException(Exception exception) {
        if (exception == null) {
            throw new IllegalArgumentException("Exception must not be null");
        }
        synchronized (lock) {
            if (completed) {
                return false;
            }
            completed = true;
            this.exception = exception;
        }
        listeners.drain();
        return true;
    }

    public final boolean setResult(TResult result) {
        // The result is concatenated into the message, so its toString runs on every completion.
        Logger.debug(TAG, "notifyResult result " + result);
        synchronized (lock) {
            if (completed) {
                return false;
            }
            completed = true;
            this.result = result;
        }
        listeners.drain();
        return true;
    }

    @Override
    public final FeatureTask<TResult> addOnListener(FeatureTaskListener<TResult> listener) {
        Logger.debug(TAG, "addOnSuccessListener singleThread");
        // Defaults listener delivery to the main looper through TaskExecutors.mainThreadExecutor.
        return addOnListener(TaskExecutors.mainThreadExecutor, listener);
    }

    @Override
    public FeatureTask<TResult> addOnListener(Executor executor, FeatureTaskListener<TResult> listener) {
        // The task is attached before enqueueing, so by the time the dispatcher runs the listener
        // can already read this task.
        listener.setTask(this);
        listeners.enqueue(new ListenerDispatcher(executor, listener));
        // Tries to drain right away, so a task that is already complete delivers the listener
        // without a further call to setResult or setException.
        drainListeners();
        return this;
    }

    @Override
    public final Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public final TResult getResult() throws IllegalStateException {
        // For example, a task failed with an exception whose message is "x" throws
        // IllegalStateException with "...msg :x", while getException returns the original
        // exception.
        synchronized (lock) {
            if (!completed) {
                throw new IllegalStateException("FeatureTask is not yet complete");
            }
            if (exception == null) {
                return result;
            } else {
                throw new IllegalStateException("FeatureTask encounter error ,msg :" + exception.getMessage());
            }
        }
    }

    @Override
    public final boolean isComplete() {
        synchronized (lock) {
            return completed;
        }
    }

    @Override
    public final boolean isSuccessful() {
        synchronized (lock) {
            return completed && this.exception == null;
        }
    }

}
