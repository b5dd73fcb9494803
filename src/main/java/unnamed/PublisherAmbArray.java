/*
 * Subscribes one shared AmbSubscriber to every source and relays the values sources report through
 * onSuccess, in arrival order. The stream completes once as many queue entries as there are
 * sources have passed through. Each value, and each completion without a value, takes a queue
 * entry (a COMPLETE marker for the latter). The drain loops compare the queue's consumer or
 * producer index with the source count. The first error disposes all sources and ends the stream.
 * A getAndIncrement counter serializes draining, and requestFusion lets a downstream poll the
 * queue directly.
 */
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class PublisherAmbArray<T> extends Flowable<T> {

    final Publisher<? extends T>[] sources;

    public PublisherAmbArray(Publisher<? extends T>[] sources) {
        this.sources = sources;
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> s) {
        Publisher<? extends T>[] sources = this.sources;
        int count = sources.length;

        // A bounded array with one slot per source is used while the count fits in
        // Flowable.bufferSize(); larger counts use a linked queue.
        final IndexedQueue<Object> queue = count <= Flowable.bufferSize()
                ? new BoundedArrayQueue<>(count)
                : new UnboundedQueue<>();

        final AmbSubscriber<T> parent = new AmbSubscriber<>(s, count, queue);
        // Downstream gets the subscription before any source is subscribed, so it can request or
        // cancel first.
        s.onSubscribe(parent);

        AtomicReference<Throwable> error = parent.error;

        for (Publisher<? extends T> p : sources) {
            // Subscribing stops early once downstream has cancelled or a source has already failed
            // synchronously.
            if (parent.isCancelled() || error.get() != null) {
                return;
            }
            p.subscribe(parent);
        }
    }

    /**
     * A queue that exposes how many entries were produced and consumed, which is how completion is
     * detected.
     */
    interface IndexedQueue<T> extends SimpleQueue<T> {

        int producerIndex();

        void drop();

        int consumerIndex();

        T peek();

        @Override
        @Nullable2
        T poll();
    }

    static final class AmbSubscriber<T> extends BasicIntQueueSubscription<T> implements ConditionalSubscriber<T> {

        private static final long serialVersionUID = -660395290758764731L;
        final Subscriber<? super T> downstream;
        final int count;
        final CompositeDisposable set;
        final AtomicLong requested;
        final AtomicThrowable error;
        final IndexedQueue<Object> queue;
        /**
         * Values delivered downstream so far, compared with requested for backpressure; only the
         * drain loop reads or writes it.
         */
        long emitted;
        volatile boolean cancelled;
        boolean outputFused;

        AmbSubscriber(Subscriber<? super T> actual, int count,
                      IndexedQueue<Object> queue) {
            this.downstream = actual;
            this.count = count;
            this.set = new CompositeDisposable();
            this.requested = new AtomicLong();
            this.error = new AtomicThrowable();
            this.queue = queue;
        }

        @Override
        public int requestFusion(int mode) {
            // 2 = async fusion, 0 = no fusion
            if ((mode & 2) != 0) {
                // Once fused, drain only signals that data is available, and the downstream pulls
                // values through poll.
                outputFused = true;
                return 2;
            }
            return 0;
        }

        @Override
        public void request(long n) {
            if (ObjectUtils.validate(n)) {
                Backpressure.addRequest(requested, n);
                drain();
            }
        }

        /**
         * Only the caller that raises the counter from zero drains; other callers just bump it so
         * the running loop repeats.
         */
        void drain() {
            if (getAndIncrement() != 0) {
                return;
            }
            if (outputFused) {
                drainFused();
            } else {
                drainLoop();
            }
        }

        @Override
        public void cancel() {
            if (!cancelled) {
                cancelled = true;
                set.dispose();

                // If no drain is running, this call clears the queue and leaves the counter
                // raised, so no later drain runs; a running drain sees cancelled and clears the
                // queue instead.
                if (getAndIncrement() == 0) {
                    queue.clear();
                }
            }

        }

        @Override
        public void clear() {
            queue.clear();
        }

        void drainLoop() {
            int missed = 1;
            Subscriber<? super T> a = downstream;
            IndexedQueue<Object> q = queue;
            long e = emitted;

            for (; ; ) {
                long r = requested.get();

                while (e != r) {
                    if (cancelled) {
                        q.clear();
                        return;
                    }

                    if (error.get() != null) {
                        q.clear();
                        a.onError(error.terminate());
                        return;
                    }

                    // Every source's entry has been consumed, so the stream is complete.
                    if (q.consumerIndex() == count) {
                        a.onComplete();
                        return;
                    }

                    Object v = q.poll();

                    if (v == null) {
                        break;
                    }

                    // COMPLETE markers use no demand, so the loop continues without counting them.
                    if (v == NotificationLite.COMPLETE) {
                        continue;
                    }

                    @SuppressWarnings("unchecked")
                    T w = (T) v;

                    a.onNext(w);

                    e++;
                }

                // With demand used up, leading COMPLETE markers are dropped so that completion can
                // still be signalled without further requests. Example: three sources leave
                // [COMPLETE, v, COMPLETE] and one item is requested. The first pass skips a marker
                // and emits v. This step then drops the last marker, consumerIndex reaches 3, and
                // onComplete follows.
                if (e == r) {
                    if (error.get() != null) {
                        q.clear();
                        a.onError(error.terminate());
                        return;
                    }

                    while (q.peek() == NotificationLite.COMPLETE) {
                        q.drop();
                    }

                    if (q.consumerIndex() == count) {
                        a.onComplete();
                        return;
                    }
                }

                emitted = e;
                // Subtracts the drain requests handled so far; a nonzero result means more arrived
                // during the pass, and the loop repeats.
                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }

        boolean isCancelled() {
            return cancelled;
        }

        @Override
        public boolean isEmpty() {
            return queue.isEmpty();
        }

        /**
         * The value is queued and a drain triggered, so values are emitted in the order they were
         * queued.
         */
        @Override
        public void onSuccess(T t) {
            queue.offer(t);
            drain();
        }

        /**
         * Used in fused mode; markers are skipped, so the downstream sees only values, or null
         * when nothing is ready.
         */
        @Override
        @Nullable2
        public T poll() throws Exception {
            for (; ; ) {
                Object o = queue.poll();

                if (o == NotificationLite.COMPLETE) {
                    continue;
                }

                return (T) o;
            }
        }

        @Override
        public void onSubscribe(Disposable s) {
            // Each source's disposable joins the composite, so cancel or the first error disposes
            // them all.
            set.add(s);
        }

        @Override
        public void onError(Throwable t) {
            // Only the first error is kept. It disposes every source and offers a marker to wake
            // the drain loop; later errors go to the global handler.
            if (error.addThrowable(t)) {
                set.dispose();
                queue.offer(NotificationLite.COMPLETE);
                drain();
            } else {
                ErrorHandlerPlugins.onError(t);
            }
        }

        void drainFused() {
            int missed = 1;
            Subscriber<? super T> a = downstream;
            IndexedQueue<Object> q = queue;

            for (; ; ) {

                if (cancelled) {
                    q.clear();
                    return;
                }

                Throwable ex = error.get();
                if (ex != null) {
                    q.clear();
                    a.onError(ex);
                    return;
                }

                // Completion is judged by producerIndex here because in fused mode the downstream,
                // not this loop, consumes the queue.
                boolean d = q.producerIndex() == count;

                if (!q.isEmpty()) {
                    // The null onNext tells a fused downstream that it can poll.
                    a.onNext(null);
                }

                if (d) {
                    a.onComplete();
                    return;
                }

                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }

        @Override
        public void onComplete() {
            // A source that completes without a value still takes one queue entry, so it counts
            // toward the source total.
            queue.offer(NotificationLite.COMPLETE);
            drain();
        }
    }

    /**
     * Linked queue used when there are more sources than bufferSize(). produced is atomic because
     * sources offer concurrently; consumed is counted only by the polling side.
     */
    static final class UnboundedQueue<T> extends ConcurrentLinkedQueue<T> implements IndexedQueue<T> {

        private static final long serialVersionUID = -4025173261791142821L;

        final AtomicInteger produced = new AtomicInteger();

        int consumed;

        @Override
        public boolean offer(T t, T t1) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int producerIndex() {
            return produced.get();
        }

        @Override
        public void drop() {
            poll();
        }

        @Override
        public int consumerIndex() {
            return consumed;
        }

        @Override
        public boolean offer(T t) {
            produced.getAndIncrement();
            return super.offer(t);
        }

        @Nullable2
        @Override
        public T poll() {
            T v = super.poll();
            if (v != null) {
                consumed++;
            }
            return v;
        }
    }

    /**
     * Fixed array of capacity slots; a producer reserves an index atomically and then writes its
     * value with lazySet.
     */
    static final class BoundedArrayQueue<T> extends AtomicReferenceArray<T> implements IndexedQueue<T> {

        private static final long serialVersionUID = -7969063454040569579L;
        final AtomicInteger producerIndex;
        int consumerIndex;

        BoundedArrayQueue(int capacity) {
            super(capacity);
            producerIndex = new AtomicInteger();
        }

        @Override
        public boolean offer(T t, T t1) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void clear() {
            // poll until the queue is drained
            while (poll() != null && !isEmpty()) {
            }
        }

        @Override
        public int producerIndex() {
            return producerIndex.get();
        }

        /**
         * Advances past the slot without reading it; the drain loop calls this only after peek has
         * returned a marker.
         */
        @Override
        public void drop() {
            int old = consumerIndex;
            lazySet(old, null);
            consumerIndex = old + 1;
        }

        @Override
        public int consumerIndex() {
            return consumerIndex;
        }

        @Override
        public boolean isEmpty() {
            return consumerIndex == producerIndex();
        }

        @Override
        public boolean offer(T value) {
            ObjectHelper.requireNonNull(value, "value is null");
            // The index is reserved even when it lies beyond capacity, so producerIndex can exceed
            // length() after a refused offer.
            int index = producerIndex.getAndIncrement();
            if (index < length()) {
                lazySet(index, value);
                return true;
            }
            return false;
        }

        @Override
        public T peek() {
            int ci = consumerIndex;
            if (ci == length()) {
                return null;
            }
            return get(ci);
        }

        @Override
        @Nullable2
        public T poll() {
            int ci = consumerIndex;
            // At the end of the array no further entry can arrive.
            if (ci == length()) {
                return null;
            }
            AtomicInteger pi = producerIndex;

            // A reserved slot may still read null until the producer's lazySet becomes visible, so
            // the loop spins on that slot; it returns null only when no producer has reserved it.
            for (; ; ) {
                T v = get(ci);
                if (v != null) {
                    consumerIndex = ci + 1;
                    lazySet(ci, null);
                    return v;
                }
                if (pi.get() == ci) {
                    return null;
                }
            }
        }
    }
}
