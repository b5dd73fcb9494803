/*
 * Generic callback receiving either a typed result or an error, plus completion.
 */
package unnamed;

public interface ResultCallback2<T> {
    void onSuccess(@CallbackParam T result);
    void onError(@CallbackParam Throwable error);
    void onComplete();
}
