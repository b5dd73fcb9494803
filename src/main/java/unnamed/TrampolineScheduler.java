/*
 * Runs work on the calling thread instead of a pool. Direct scheduling runs the task at once,
 * after sleeping first when a delay is given. Each worker keeps a priority queue ordered by due
 * time, then by sequence number, and lets only one caller drain it at a time. A task scheduled
 * from inside a running task is therefore queued and run after it rather than nested.
 */
package unnamed;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class TrampolineScheduler extends BaseScheduler {

    private static final TrampolineScheduler INSTANCE = new TrampolineScheduler();

    TrampolineScheduler() {
    }

    public static TrampolineScheduler getInstance() {
        return INSTANCE;
    }

    @NotNull
    @Override
    public BaseScheduler.Worker createWorker() {
        return new TrampolineWorker();
    }

    @NotNull
    @Override
    public DisposableHandle schedule(@NotNull Runnable run) {
        // The task has already run by the time this returns, so the returned handle has nothing
        // left to cancel.
        ErrorHandlerPlugins.onSchedule(run).run();
        return NoOpDisposable.INSTANCE;
    }

    @NotNull
    @Override
    public DisposableHandle schedule(@NotNull Runnable run, long delay, TimeUnit unit) {
        try {
            // Blocks the calling thread for the whole delay; if interrupted, the flag is restored,
            // the exception is reported and the task is skipped.
            unit.sleep(delay);
            ErrorHandlerPlugins.onSchedule(run).run();
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
            ErrorHandlerPlugins.onError(ex);
        }
        return NoOpDisposable.INSTANCE;
    }

    static final class SleepingRunnable implements Runnable {
        private final Runnable run;
        private final TrampolineWorker worker;
        private final long execTime;

        SleepingRunnable(Runnable run, TrampolineWorker worker, long execTime) {
            this.run = run;
            this.worker = worker;
            this.execTime = execTime;
        }

        @Override
        public void run() {
            // Disposal is checked both before and after sleeping until execTime, so disposing the
            // worker during the wait still prevents the run.
            if (!worker.disposed) {
                long t = worker.now(TimeUnit.MILLISECONDS);
                long execTime = this.execTime;
                if (execTime > t) {
                    try {
                        Thread.sleep(execTime - t);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        ErrorHandlerPlugins.onError(e);
                        return;
                    }
                }

                if (!worker.disposed) {
                    run.run();
                }
            }
        }
    }

    static final class TimedRunnable
            implements Comparable<TimedRunnable> {
        final Runnable block;
        final long time;
        final int count;
        volatile boolean disposed;

        TimedRunnable(Runnable block, Long time, int count) {
            this.block = block;
            this.time = time;
            this.count = count;
        }

        @Override
        public int compareTo(TimedRunnable o) {
            // Equal times fall back to the sequence number, so tasks due together run in
            // scheduling order; for example, two tasks at time 100 with counts 3 and 4 run the one
            // with count 3 first.
            int result = ValueUtils.compare(time, o.time);
            if (result == 0) {
                return ValueUtils.compare(count, o.count);
            }
            return result;
        }
    }

    static final class TrampolineWorker extends BaseScheduler.Worker implements DisposableHandle {

        final PriorityBlockingQueue<TimedRunnable> queue = new PriorityBlockingQueue<TimedRunnable>();
        /**
         * Counts pending drain requests; only the caller that moves it up from 0 drains the queue.
         */
        private final AtomicInteger wip = new AtomicInteger();
        final AtomicInteger counter = new AtomicInteger();
        volatile boolean disposed;

        @NotNull
        @Override
        public DisposableHandle schedule(@NotNull Runnable run) {
            return enqueue(run, now(TimeUnit.MILLISECONDS));
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public void dispose() {
            disposed = true;
        }

        @NotNull
        @Override
        public DisposableHandle schedule(@NotNull Runnable run, long delay, @NotNull TimeUnit unit) {

            // Delayed tasks are queued at their due time but wrapped so they sleep until it, so a
            // sleeping task holds up the drain loop behind it.
            long execTime = now(TimeUnit.MILLISECONDS) + unit.toMillis(delay);

            return enqueue(new SleepingRunnable(run, this, execTime), execTime);
        }

        DisposableHandle enqueue(Runnable run, long execTime) {
            if (disposed) {
                return NoOpDisposable.INSTANCE;
            }

            TimedRunnable timedRunnable = new TimedRunnable(run, execTime, counter.incrementAndGet());
            queue.add(timedRunnable);

            if (wip.getAndIncrement() == 0) {
                // missed counts the requests this loop has accounted for. Trace: a running task
                // schedules another, wip goes from 1 to 2 and the inner call returns at once. The
                // loop then runs the new task, and two empty polls each subtract 1 before wip
                // reaches 0.
                int missed = 1;

                for (; ; ) {

                    if (disposed) {
                        // Once the worker is disposed, pending tasks are dropped and the drain
                        // stops.
                        queue.clear();
                        return NoOpDisposable.INSTANCE;
                    }

                    TimedRunnable polled = queue.poll();
                    if (polled == null) {
                        missed = wip.addAndGet(-missed);
                        if (missed == 0) {
                            return NoOpDisposable.INSTANCE;
                        }
                    } else if (!polled.disposed) {
                        polled.block.run();
                    }
                }
            }

            // Reached only by nested callers while another drain is active; the handle can still
            // pull the task out of the queue before it runs.
            return DisposableFactory.fromRunnable(new RemoveTask(timedRunnable));
        }

        final class RemoveTask implements Runnable {
            final TimedRunnable timedTask;

            RemoveTask(TimedRunnable timedTask) {
                this.timedTask = timedTask;
            }

            @Override
            public void run() {
                timedTask.disposed = true;
                queue.remove(timedTask);
            }
        }
    }
}
