/*
 * Wraps a source so a subscriber receives every item except the last n: items pass through a
 * bounded buffer and leave it only once n newer ones have arrived. Errors and completion are
 * forwarded at once, and whatever is still buffered is dropped.
 */
package unnamed;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.ArrayDeque;

public final class TakeLastOperator<T> extends AbstractObservable<T, T> {
    final int capacity;

    public TakeLastOperator(ObservableSource<T> source, int n) {
        super(source);
        this.capacity = n;
    }

    @Override
    public void subscribeActual(Observer<? super T> t) {
        this.source.subscribe(new TakeLastSubscriber<>(t, capacity));
    }

    // Buffers up to capacity items and forwards the oldest one once the buffer is full,
    // so the last capacity items are never emitted.
    static final class TakeLastSubscriber<T> extends ArrayDeque<T> implements Subscriber<T>, Disposable {
        private static final long serialVersionUID = -3807491841935125653L;
        final Observer<? super T> downstream;
        final int capacity;
        Disposable upstream;

        TakeLastSubscriber(Observer<? super T> downstream, int capacity) {
            super(capacity);
            this.downstream = downstream;
            this.capacity = capacity;
        }

        @Override
        public void onSubscribe(Disposable next) {
            // validate rejects a second upstream, so downstream receives this subscriber as its
            // disposable only once.
            if (DisposableHelper.validate(this.upstream, next)) {
                this.upstream = next;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public void dispose() {
            this.upstream.dispose();
        }

        @Override
        public void onNext(T value) {
            // Example with capacity 2 and items 1, 2, 3, 4: 1 and 2 fill the buffer, 3 pushes out
            // 1, 4 pushes out 2, and 3 and 4 stay behind.
            if (capacity == size()) {
                downstream.onNext(poll());
            }
            offer(value);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            // Completion does not flush the buffer.
            downstream.onComplete();
        }
    }
}
