/*
 * Answers whether any item of an observable source satisfies a predicate, as a Single<Boolean>.
 * AnySubscriber emits true and disposes the source on the first match, and emits false if the
 * source completes without one. It forwards the source's error. A predicate that throws disposes
 * the source and turns the exception into that error. fuseToObservable offers the same test as an
 * Observable, passed through the assembly hook.
 */
package unnamed;

public final class FlowableAnySingle<T> extends Single<Boolean> implements FuseToObservable<Boolean> {

    final ObservableSource<T> source;

    final Predicate<? super T> predicate;

    public FlowableAnySingle(ObservableSource<T> source, Predicate<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super Boolean> observer) {
        source.subscribe(new AnySubscriber<>(observer, predicate));
    }

    @Override
    public Observable<Boolean> fuseToObservable() {
        return ErrorHandlerPlugins.onAssembly(new AnyObservable<>(source, predicate));
    }

    static final class AnySubscriber<T> implements Observer<T>, Disposable {
        final SingleObserver<? super Boolean> downstream;
        final Predicate<? super T> predicate;
        Disposable upstream;
        /**
         * Set once a result or error has gone downstream; later items and completions are then
         * ignored, and later errors go to the global handler.
         */
        boolean done;

        AnySubscriber(SingleObserver<? super Boolean> actual, Predicate<? super T> predicate) {
            this.downstream = actual;
            this.predicate = predicate;
        }

        @Override
        public void onSubscribe(Disposable s) {
            if (DisposableHelper.validate(this.upstream, s)) {
                this.upstream = s;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public void onNext(T t) {
            // Items the source still delivers after a match or an error are dropped here.
            if (done) {
                return;
            }

            boolean b;

            try {
                b = predicate.test(t);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                upstream.dispose();
                onError(ex);
                return;
            }

            // done is set before dispose and onSuccess, so any signal arriving during those calls
            // is ignored rather than producing a second result.
            if (b) {
                done = true;
                upstream.dispose();
                downstream.onSuccess(true);
            }
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                ErrorHandlerPlugins.onError(t);
                return;
            }
            done = true;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (!done) {
                done = true;
                downstream.onSuccess(false);
            }
        }
    }
}
