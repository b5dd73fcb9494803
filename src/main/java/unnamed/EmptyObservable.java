/*
 * A single shared Observable that emits nothing: each subscriber at once receives an empty
 * disposable and then completion.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.fuseable.ScalarCallable;

/**
 * 不发送任何值的Observable。
 */
public final class EmptyObservable extends Observable<Object> implements ScalarCallable<Object> {
    public static final Observable<Object> INSTANCE = new EmptyObservable();

    private EmptyObservable() {
    }

    /**
     * Returning null from ScalarCallable.call marks the source as empty to RxJava operators that
     * check for scalar sources.
     */
    @Override
    public Object call() {
        return null;
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        EmptyDisposable.complete(observer);
    }
}
