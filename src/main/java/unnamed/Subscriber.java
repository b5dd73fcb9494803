package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.annotations.NonNull;

/**
 * Receives push-based notifications.
 *
 * @param <T> the element type that can be received
 */
public interface Subscriber<T> extends Observer<T> {

    /**
     * Receives the Disposable of the sequence.
     *
     * @param disposable the Disposable instance
     */
    void onSubscribe(@NonNull Disposable disposable);

    /**
     * Signals a value.
     *
     * @param t the value
     */
    void onNext(@NonNull T t);

    /**
     * Terminates the sequence with an error.
     *
     * @param e the failure
     */
    void onError(@NonNull Throwable e);

    /**
     * Terminates the sequence successfully.
     */
    void onComplete();
}
