package unnamed;

import io.reactivex.FlowableSubscriber;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.BlockingHelper;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.concurrent.CountDownLatch;

import org.reactivestreams.Subscription;

/**
 * A subscriber that lets the current thread block until it is released.
 * @param <T> the input value type
 */

public abstract class BlockingSingleValueObserver <T> extends CountDownLatch
implements FlowableSubscriber<T> {

    volatile boolean cancelled;

    T value;

    Throwable error;

    Subscription upstream;

    public BlockingSingleValueObserver() {
        super(1);
    }

    @Override
    public final void onSubscribe(Subscription subscription) {
        // The subscription is accepted only once. Cancellation is checked again after the
        // unbounded request, catching a cancel that raced it.
        if (SubscriptionHelper.validate(upstream, subscription)) {
            upstream = subscription;
            if (!cancelled) {
                subscription.request(Long.MAX_VALUE);
                if (cancelled) {
                    upstream = SubscriptionHelper.CANCELLED;
                    subscription.cancel();
                }
            }
        }
    }

    /**
     * Block until the latch is released, then return the stored value
     * or rethrow the stored error.
     *
     * @return The stored value
     */
    public final T blockingGet() {
        if (getCount() != 0) {
            try {
                // Waits only if not yet released, and never on the main thread.
                BlockingHelper.verifyNonBlocking();
                await();
            } catch (InterruptedException e) {
                // Interruption cancels upstream before the error is rethrown.
                Subscription subscription = this.upstream;
                this.upstream = SubscriptionHelper.CANCELLED;
                if (subscription != null) {
                    subscription.cancel();
                }
                throw ExceptionHelper.wrapOrThrow(e);
            }
        }

        // A stored error takes precedence over the value.
        Throwable ex = this.error;
        if (ex != null) {
            throw ExceptionHelper.wrapOrThrow(ex);
        }

        return value;
    }

    @Override
    public final void onComplete() {
        // Releases the single-count latch.
        countDown();
    }

}
