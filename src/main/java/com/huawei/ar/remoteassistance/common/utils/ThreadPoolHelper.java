/*
 * Runs submitted Runnables on one shared thread pool whose waiting tasks are ordered by priority.
 * Each Runnable is wrapped in a PrioritizedTask, which carries a priority and a global submission
 * number. The executor's PriorityBlockingQueue uses the task's compareTo to choose the next
 * waiting task. The instance is created lazily through the holder-class idiom.
 */
package com.huawei.ar.remoteassistance.common.utils;

import java.util.Objects;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.LogManager;

/**
 * 线程池工具类
 *
 */
public class ThreadPoolHelper {
    private static final String TAG = "u";
    private ThreadPoolExecutor executor;

    private ThreadPoolHelper() {
        // Keeps 2 core threads and allows up to 5; threads above the core count end after 32
        // seconds idle. The priority queue only reorders tasks that are waiting, never tasks
        // already running.
        executor = new ThreadPoolExecutor(2, 5,
                32L, TimeUnit.SECONDS,
                new PriorityBlockingQueue<>(),
                new NamedThreadFactory());
    }

    public static ThreadPoolHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void execute(Runnable run) {
        // Plain submissions get priority 0.
        execute(run, 0);
    }

    /**
     * 提交线程任务。
     *
     * @param run async job
     * @param priority 线程优先级
     */
    public void execute(Runnable run, int priority) {
        executor.execute(new PrioritizedTask(run, priority));
    }

    public void shutdown() {
        // shutdownNow interrupts running tasks and drops queued ones. Because the singleton keeps
        // this executor, any later execute call is rejected.
        executor.shutdownNow();
    }

    private static class PrioritizedTask implements Runnable, Comparable<PrioritizedTask> {
        /**
         * 提交序号，同优先级的任务按提交顺序执行
         */
        private static final AtomicLong SEQUENCE = new AtomicLong();

        /**
         * Assigned at construction from the shared counter, so a lower number means earlier
         * submission.
         */
        private final long sequenceNumber = SEQUENCE.getAndIncrement();

        private Runnable task;

        private int priority;

        PrioritizedTask(Runnable task, int priority) {
            this.task = task;
            this.priority = priority;
        }

        public int getPriority() {
            return priority;
        }

        public Runnable getTask() {
            return task;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }

            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            PrioritizedTask that = (PrioritizedTask) o;

            return sequenceNumber == that.sequenceNumber && priority == that.priority
                    && Objects.equals(task, that.task);
        }

        @Override
        public int hashCode() {
            return Objects.hash(sequenceNumber, task, priority);
        }

        @Override
        public void run() {
            task.run();
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        @Override
        public int compareTo(PrioritizedTask other) {
            if (priority == other.priority) {
                // equals compares sequence numbers, and each wrapper gets a fresh one. So this
                // returns 0 only when a task is compared with itself.
                if (Objects.equals(this, other)) {
                    return 0;
                }

                if (sequenceNumber < other.sequenceNumber) {
                    return -1;
                }

                return 1;
            }

            // A higher priority sorts first. If a priority 5 task and a priority 0 task are both
            // waiting, the 5 runs first. With equal priorities, sequence 3 runs before sequence 7.
            if (priority > other.priority) {
                return -1;
            }

            return 1;
        }
    }

    static class SingletonHolder {
        static final ThreadPoolHelper INSTANCE = new ThreadPoolHelper();
    }

    static class NamedThreadFactory implements ThreadFactory {
        @Override
        public Thread newThread(Runnable run) {
            // Every pool thread gets the same name, the value of TAG.
            Thread thread = new Thread(run, ThreadPoolHelper.TAG);

            // A thread inherits daemon status from its creator; clearing it keeps pool threads
            // non-daemon.
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }

            // set default exception hdl
            thread.setUncaughtExceptionHandler(
                (t, e) -> LogManager.getInstance().exception(ThreadPoolHelper.TAG, t.getName(), e));

            return thread;
        }
    }
}
