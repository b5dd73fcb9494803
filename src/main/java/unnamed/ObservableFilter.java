/*
 * Adds an RxJava operator that passes every item unchanged to the downstream observer and then
 * runs a consumer on it. A consumer failure ends the stream through fail. When the upstream fuses
 * into a queue, items are pulled through poll instead, which runs the consumer on each non-null
 * item before returning it.
 */
package unnamed;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.annotations.Nullable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.observers.BasicFuseableObserver;

/**
 * Passes each item downstream and then hands it to a consumer.
 *
 * @param <T> the value type
 */
public final class ObservableFilter<T> extends AbstractObservable<T, T> {
    final Consumer<? super T> predicate;

    public ObservableFilter(ObservableSource<T> source, Consumer<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    protected void subscribeActual(Observer<? super T> s) {
        source.subscribe(new FilterObserver<T>(s, predicate));
    }

    static final class FilterObserver<T> extends BasicFuseableObserver<T, T> {

        final Consumer<? super T> predicate;

        FilterObserver(Observer<? super T> actual, Consumer<? super T> predicate) {
            super(actual);
            this.predicate = predicate;
        }

        @Override
        public void onNext(T value) {
            downstream.onNext(value);
            // Only in the non-fused mode (0) does onNext carry real items, so only then does the
            // consumer run here; fused items pass through poll.
            if (sourceMode == 0) {
                try {
                    predicate.accept(value);
                } catch (Throwable e) {
                    fail(e);
                }
            }
        }

        @Override
        public int requestFusion(int mode) {
            // Fuses when the upstream allows it, but refuses when a boundary is requested, so the
            // consumer stays on the upstream's thread.
            return transitiveBoundaryFusion(mode);
        }

        @Nullable
        @Override
        public T poll() throws Exception {
            T v = qd.poll();
            if (v != null) {
                predicate.accept(v);
            }
            return v;
        }
    }
}
