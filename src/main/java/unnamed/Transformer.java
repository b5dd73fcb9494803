/*
 * Converts a Flowable of one element type into a Publisher of another.
 */
package unnamed;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import org.reactivestreams.Publisher;

public interface Transformer<Upstream, Downstream> {
    @NonNull
    public Publisher<Downstream> transform(@NonNull Flowable<Upstream> upstream);
}
