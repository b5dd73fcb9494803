/*
 * Abstract queue subscription that is also an atomic long counter; both offer overloads always
 * throw UnsupportedOperationException, so no subclass can have values offered into it.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;
import io.reactivex.internal.fuseable.QueueSubscription;

public abstract class NoOfferQueueCounter<T> extends AtomicLong implements QueueSubscription<T> {

    private static final long serialVersionUID = -6671519529404341862L;

    @Override
    public final boolean offer(T e1, T e2) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final boolean offer(T e) {
        throw new UnsupportedOperationException("Should not be called!");
    }
}
