package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.fuseable.SimplePlainQueue;
import io.reactivex.internal.util.ObservableQueueDrain;
import io.reactivex.internal.util.QueueDrainHelper;

/**
 * Abstract base class for serializing some sort of work (T values or requests) into a SimplePlainQueue
 * and elect one emitter to emit items to the downstream consumer.
 *
 * @param <T> the item value type to enqueue
 * @param <U> the queue item type.
 * @param <V> the consumer type
 */
public abstract class QueueDrainSubscriber<T, U, V>
        extends QueueDrainBase implements Subscriber<T>, ObservableQueueDrain<U, V> {

    protected final Subscriber<? super V> downstream;
    protected final SimplePlainQueue<U> queue;

    /**
     * Whether the sequence has been cancelled.
     */
    protected volatile boolean cancelled;
    /**
     * Whether the upstream has terminated.
     */
    protected volatile boolean done;
    /**
     * The error delivered by the upstream, if any.
     */
    protected Throwable error;


    public QueueDrainSubscriber(Subscriber<? super V> downstream, SimplePlainQueue<U> queue) {
        this.downstream = downstream;
        this.queue = queue;
    }

    /**
     * Only the caller that moves wip from 0 becomes the emitter. Other callers just add to the
     * count, signalling that more work exists.
     */
    @Override
    public final boolean enter() {
        return wip.getAndIncrement() == 0;
    }

    @Override
    public final boolean cancelled() {
        return cancelled;
    }

    @Override
    public final boolean done() {
        return done;
    }

    public final boolean tryEnter() {
        // The plain read skips the compare-and-set when an emitter is already active.
        return wip.get() == 0 && wip.compareAndSet(0, 1);
    }

    @Override
    public final Throwable error() {
        return error;
    }

    /**
     * Does nothing by default. Subclasses override it to deliver values downstream.
     */
    @Override
    public void accept(Observer<? super V> a, U v) {
        // default is no-op
    }

    @Override
    public final int leave(int m) {
        // Returns the count that remains. Zero means no work was signalled meanwhile and the
        // emitter may stop.
        return wip.addAndGet(m);
    }

    /**
     * Makes sure the fact that a 'brand new' {@code value} is ready to be
     * emitted from upstream is forwarded to downstream in a thread-safe
     * manner w.r.t. the standard request accounting.
     * @param value the value to emit or queue up
     * @param delayError whether to delay errors, passed on to the drain loop
     * @param dispose the resource to dispose if the drain terminates
     */
    protected final void emitOrQueue(U value, boolean delayError, Disposable dispose) {

        final Subscriber<? super V> s = downstream;
        final SimplePlainQueue<U> q = queue;

        // Uncontended fast path: the value is delivered directly without queueing. If another
        // thread signalled during accept, leave(-1) is non-zero and this thread drains the queue.
        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
            accept(s, value);
            if (leave(-1) == 0) {
                return;
            }
        } else {
            // The value is queued before wip is incremented, so either the active emitter or this
            // thread will see it.
            q.offer(value);
            if (!enter()) {
                return;
            }
        }
        QueueDrainHelper.drainLoop(q, s, delayError, dispose, this);
    }

    /**
     * Makes sure the fact that a 'brand new' {@code value} is ready to be
     * emitted from upstream is forwarded to downstream in a thread-safe
     * manner w.r.t. the standard request accounting if possible,
     * or enqueued if not.
     * @param value the value to emit or queue up
     * @param delayError whether to delay errors, passed on to the drain loop
     * @param dispose the resource to dispose if the drain terminates
     */
    protected final void emitWhenEmpty(U value, boolean delayError, Disposable dispose) {
        final Subscriber<? super V> s = downstream;
        final SimplePlainQueue<U> q = queue;

        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
            // Even when uncontended, direct delivery happens only if the queue is empty. Otherwise
            // the value is queued behind earlier items to keep their order, and then drained.
            if (q.isEmpty()) {
                accept(s, value);
                if (leave(-1) == 0) {
                    return;
                }
            } else {
                q.offer(value);
            }
        } else {
            q.offer(value);
            if (!enter()) {
                return;
            }
        }
        QueueDrainHelper.drainLoop(q, s, delayError, dispose, this);
    }
}
