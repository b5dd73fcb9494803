/*
 * Wraps a single-value source so that it is subscribed directly on the calling thread, while a
 * later dispose of the upstream runs on the given scheduler. subscribeActual wraps the observer,
 * and the wrapper's atomic reference holds the upstream handle. dispose swaps in DISPOSED and
 * schedules the wrapper itself; run then disposes the saved handle. Success and error pass
 * straight through on whichever thread emits them.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * 类的描述 : 直接订阅上游，取消时在调度器上执行上游的取消
 *
 * @param <T> the value type
 */
public final class SingleSubscribeOn<T> extends SingleBase<T> {
    final SingleProducer<T> source;

    final TaskScheduler scheduler;

    public SingleSubscribeOn(SingleProducer<T> source, TaskScheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(final SingleListener<? super T> observer) {
        source.subscribe(new SubscribeOnObserver<T>(observer, scheduler));
    }

    /**
     * 类的描述 : 取消时把上游的取消交给调度器执行的观察者
     *
     * @param <T> the value type
     */
    static final class SubscribeOnObserver<T> extends AtomicReference<DisposableHandle> implements SingleListener<T>, DisposableHandle, Runnable {
        private static final long serialVersionUID = 3256698449646456986L;

        final SingleListener<? super T> downstream;

        final TaskScheduler scheduler;

        DisposableHandle upstream;

        SubscribeOnObserver(SingleListener<? super T> actual, TaskScheduler scheduler) {
            this.downstream = actual;
            this.scheduler = scheduler;
        }

        @Override
        public void onSubscribe(DisposableHandle d) {
            // Downstream hears onSubscribe only when setOnce accepts d. It receives this wrapper
            // rather than d, so its dispose goes through the scheduler.
            if (DisposeState.setOnce(this, d)) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public boolean isDisposed() {
            return DisposeState.isDisposed(get());
        }

        @Override
        public void dispose() {
            // getAndSet lets only the first dispose see a value other than DISPOSED, so the
            // upstream is saved and scheduled for disposal at most once.
            DisposableHandle d = getAndSet(DisposeState.DISPOSED);
            if (d != DisposeState.DISPOSED) {
                // The old handle is kept in a field because run executes later on the scheduler,
                // when the reference already holds DISPOSED.
                upstream = d;
                scheduler.schedule(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            downstream.onSuccess(value);
        }

        @Override
        public void run() {
            upstream.dispose();
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }
    }
}
