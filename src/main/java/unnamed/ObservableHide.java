/*
 * Passes every signal of a source through unchanged while hiding the source and its disposable
 * behind a wrapper, so downstream sees only HideObserver. On dispose or a terminal event the
 * wrapper swaps both references for empty placeholders, which releases them and sends any later
 * signal nowhere.
 */
package unnamed;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.util.EmptyComponent;

public final class ObservableHide<T> extends AbstractObservable<T, T> {
    public ObservableHide(ObservableSource<T> source) {
        super(source);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(new HideObserver<>(observer));
    }

    static final class HideObserver<T> implements Observer<T>, Disposable {
        /**
         * Not final, because dispose and the terminal events replace it.
         */
        Observer<? super T> downstream;

        Disposable upstream;

        HideObserver(Observer<? super T> actual) {
            this.downstream = actual;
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
            // After dispose or termination this asks the EmptyDisposable placeholder rather than
            // the real upstream.
            return upstream.isDisposed();
        }

        @Override
        public void dispose() {
            // 切断发送者之前解绑
            Disposable d = upstream;
            upstream = EmptyDisposable.INSTANCE;
            downstream = EmptyComponent.asObserver();
            // 切断发送者
            d.dispose();
        }

        @Override
        public void onNext(T t) {
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            // The real observer is saved before the fields are reset, so it still gets this one
            // error while anything arriving later goes to the empty observer.
            Observer<? super T> d = downstream;
            // 切断监听者之间要解绑哦
            upstream = EmptyDisposable.INSTANCE;
            downstream = EmptyComponent.asObserver();
            d.onError(t);
        }

        @Override
        public void onComplete() {
            Observer<? super T> d = downstream;
            // 切断监听者之间要解绑哦
            upstream = EmptyDisposable.INSTANCE;
            downstream = EmptyComponent.asObserver();
            d.onComplete();
        }
    }
}
