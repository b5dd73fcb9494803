/*
 * Waits for exactly one element from a Flowable and exposes it as a Future. The stored
 * subscription reference doubles as the state: it is replaced with this on termination and with
 * CANCELLED on cancellation. Whichever compareAndSet wins first releases the count-one latch that
 * get waits on. Later error signals go to RxJavaPlugins, and later completions or cancels are
 * ignored.
 */
package unnamed;

import io.reactivex.FlowableSubscriber;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.BlockingHelper;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.NoSuchElementException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

import org.reactivestreams.Subscription;

public final class BlockingFutureSubscriber<T> extends CountDownLatch
implements FlowableSubscriber<T>, Future<T>, Subscription {

    /** The held value. */
    T value;
    /** The held exception. */
    Throwable error;

    final AtomicReference<Subscription> missedSubscription = new AtomicReference<>();

    public BlockingFutureSubscriber() {
        super(1);
    }

    @Override
    public void onSubscribe(Subscription s) {
        // Requests Long.MAX_VALUE so the source can deliver without limit. setOnce rejects a
        // second subscription.
        SubscriptionHelper.setOnce(missedSubscription, s, Long.MAX_VALUE);
    }

    @Override
    public void onNext(T t) {
        // A second element cancels the source and fails with IndexOutOfBoundsException. The later
        // onComplete then finds the state terminated and does nothing.
        if (value != null) {
            missedSubscription.get().cancel();
            onError(new IndexOutOfBoundsException("More than one element received"));
        } else {
            value = t;
        }
    }

    @Override
    public void onError(Throwable t) {
        for (;;) {
            Subscription s = missedSubscription.get();
            if (s == this || s == SubscriptionHelper.CANCELLED) {
                RxJavaPlugins.onError(t);
                return;
            }
            // error is written before compareAndSet and countDown, so a thread released from await
            // sees it.
            error = t;
            if (missedSubscription.compareAndSet(s, this)) {
                countDown();
                return;
            }
        }
    }

    @Override
    public void onComplete() {
        // Completing without a value becomes a NoSuchElementException.
        if (value == null) {
            onError(new NoSuchElementException("The source is empty"));
            return;
        }
        for (;;) {
            Subscription s = missedSubscription.get();
            if (s == this || s == SubscriptionHelper.CANCELLED) {
                return;
            }
            if (missedSubscription.compareAndSet(s, this)) {
                countDown();
                return;
            }
        }
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        for (;;) {
            Subscription s = missedSubscription.get();
            if (s == this || s == SubscriptionHelper.CANCELLED) {
                return false;
            }
            // Cancels the upstream if one has arrived and releases waiters, so isDone is also true
            // afterwards. Returns false if the future has already terminated.
            if (missedSubscription.compareAndSet(s, SubscriptionHelper.CANCELLED)) {
                if (s != null) {
                    s.cancel();
                }
                countDown();
                return true;
            }
        }
    }

    @Override
    public boolean isCancelled() {
        Subscription s = missedSubscription.get();
        return s == SubscriptionHelper.CANCELLED;
    }

    @Override
    public boolean isDone() {
        return getCount() == 0;
    }

    @Override
    public T get() throws InterruptedException, ExecutionException {
        if (getCount() != 0) {
            // BlockingHelper may refuse to wait on a thread that RxJava marks as non-blocking.
            BlockingHelper.verifyNonBlocking();
            await();
        }

        // Cancellation is checked before the stored error, so a cancelled future always throws
        // CancellationException.
        if (isCancelled()) {
            throw new CancellationException();
        }
        Throwable ex = error;
        if (ex != null) {
            throw new ExecutionException(ex);
        }
        return value;
    }

    @Override
    public T get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        if (getCount() != 0) {
            BlockingHelper.verifyNonBlocking();
            // On timeout only the caller gives up; the subscription keeps running.
            if (!await(timeout, unit)) {
                throw new TimeoutException(ExceptionHelper.timeoutMessage(timeout, unit));
            }
        }

        if (isCancelled()) {
            throw new CancellationException();
        }
        Throwable ex = error;
        if (ex != null) {
            throw new ExecutionException(ex);
        }
        return value;
    }

    @Override
    public void request(long n) {
    }

    @Override
    public void cancel() {
    }
}
