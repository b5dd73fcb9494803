package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/**
 * An Observable operator over one upstream source (RxJava's own base of that kind is package-private).
 *
 * @param <T> the upstream value type
 * @param <U> the output value type
 */
public abstract class AbstractObservable<T, U> extends Observable<U> {
    protected final ObservableSource<T> source;

    public AbstractObservable(ObservableSource<T> source) {
        this.source = source;
    }
}
