package unnamed;

/**
 * Passes each item downstream and then hands it to a consumer.
 *
 * @param <T> the value type
 */
public final class ObservableFilter<T> extends AbstractObservable<T, T> {
    final Predicate<? super T> predicate;

    public ObservableFilter(ObservableSource<T> source, Predicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> s) {
        source.subscribe(new FilterObserver<T>(s, predicate));
    }

    static final class FilterObserver<T> extends BasicFuseableObserver<T, T> {

        final Predicate<? super T> predicate;

        FilterObserver(Subscriber<? super T> actual, Predicate<? super T> predicate) {
            super(actual);
            this.predicate = predicate;
        }

        @Override
        public void onNext(T value) {
            // The item reaches downstream before the consumer runs, so a consumer failure ends the
            // stream only after delivery.
            downstream.onNext(value);
            // Only in non-fused mode. In fused mode poll runs the consumer instead.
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
            return transitiveFusion(mode);
        }

        @Nullable2
        @Override
        public T poll() throws Exception {
            T v = qs.poll();
            if (v != null) {
                // A consumer exception propagates out of poll to the caller.
                predicate.accept(v);
            }
            return v;
        }
    }
}
