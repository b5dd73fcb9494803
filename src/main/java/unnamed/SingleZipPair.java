/*
 * Subscribes to two single-value sources and emits true or false according to whether
 * ValueUtils.equal judges their results equal. Both observers share one result array, one counter
 * of finished sources and one DisposableSet. That set is handed downstream before either source is
 * subscribed, so the downstream can cancel both.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class SingleZipPair<T> extends AbstractSingle<Boolean> {

    final SingleProvider<? extends T> first;

    final SingleProvider<? extends T> second;

    public SingleZipPair(SingleProvider<? extends T> first, SingleProvider<? extends T> second) {
        this.first = first;
        this.second = second;
    }

    @Override
    protected void subscribeActual(SingleResultObserver<? super Boolean> observer) {

        AtomicInteger count = new AtomicInteger();
        Object[] array = {null, null};

        DisposableSet set = new DisposableSet();
        observer.onSubscribe(set);

        first.subscribe(new ZipObserver<T>(0, set, array, observer, count));
        second.subscribe(new ZipObserver<T>(1, set, array, observer, count));
    }

    static class ZipObserver<T> implements SingleResultObserver<T> {
        final int index;

        final DisposableSet composite;

        final Object[] values;

        final SingleResultObserver<? super Boolean> downstream;

        final AtomicInteger remaining;

        ZipObserver(int index, DisposableSet composite, Object[] values, SingleResultObserver<? super Boolean> observer, AtomicInteger count) {
            this.index = index;
            this.composite = composite;
            this.values = values;
            this.downstream = observer;
            this.remaining = count;
        }

        @Override
        public void onSubscribe(DisposableHandle d) {
            composite.add(d);
        }

        @Override
        public void onSuccess(T value) {
            values[index] = value;

            // The counter reaches 2 only on the second success, so a single onSuccess is emitted;
            // if an error already pushed it to 2, a later success makes it 3 and emits nothing.
            if (remaining.incrementAndGet() == 2) {
                downstream.onSuccess(ValueUtils.equal(values[0], values[1]));
            }
        }

        @Override
        public void onError(Throwable e) {
            // The compare-and-set moves the counter to 2, so only the first terminal event reaches
            // downstream. For example, the first source succeeds (count 1) and the second fails: 1
            // becomes 2, both sources are disposed and the error is sent. Later errors go to the
            // global handler.
            for (;;) {
                int c = remaining.get();
                if (c >= 2) {
                    ErrorHandlerPlugins.onError(e);
                    return;
                }
                if (remaining.compareAndSet(c, 2)) {
                    composite.dispose();
                    downstream.onError(e);
                    return;
                }
            }
        }
    }
}
