/*
 * Adapts a single-value source into an observable: each subscription wraps the observer in
 * ToObservableObserver, which emits the one success value or the error downstream and forwards
 * dispose upstream.
 */
package unnamed;

public final class SingleToObservable<T> extends AbstractObservable<T> {

    final SingleProvider<? extends T> source;

    public SingleToObservable(SingleProvider<? extends T> source) {
        this.source = source;
    }

    public static <T> SingleResultObserver<T> wrap(ValueObserver<? super T> s) {
        return new ToObservableObserver<T>(s);
    }

    @Override
    public void subscribeActual(ValueObserver<? super T> observer) {
        source.subscribe(wrap(observer));
    }

    static final class ToObservableObserver<T> extends DeferredValueDisposable<T> implements SingleResultObserver<T> {

        private static final long serialVersionUID = 3786543492451018833L;

        DisposableHandle upstream;

        ToObservableObserver(ValueObserver<? super T> actual) {
            super(actual);
        }

        @Override
        public void onSubscribe(DisposableHandle d) {
            // The upstream handle is stored, and this wrapper is passed downstream, only when
            // validate accepts it, so downstream receives the wrapper rather than the raw upstream
            // handle.
            if (DisposableChecks.validate(upstream, d)) {
                upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            super.dispose();
            // Runs after super.dispose() and relies on onSubscribe having set upstream first.
            upstream.dispose();
        }

        @Override
        public void onSuccess(T value) {
            complete(value);
        }

        @Override
        public void onError(Throwable e) {
            error(e);
        }
    }
}
