/*
 * Maps each item of a Flowable to a CompletableSource and runs those sources one after another,
 * completing once the upstream has ended and every mapped source has finished. Items wait in a
 * bounded queue that is filled by prefetch-sized requests. A single drain loop, serialized by the
 * subscriber's own AtomicInteger counter, starts the next source only when the active flag shows
 * that none is running. The ErrorMode decides whether an error stops everything at once, waits for
 * the running source, or waits until the upstream has ended and the queue is drained.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class FlowableConcatMapCompletable<T> extends Completable {
    final Flowable<T> source;

    final Function<? super T, ? extends CompletableSource> mapper;

    final ErrorMode errorMode;

    final int prefetch;

    public FlowableConcatMapCompletable(Flowable<T> source,
                                        Function<? super T, ? extends CompletableSource> mapper,
                                        ErrorMode errorMode, int prefetch) {
        this.source = source;
        this.mapper = mapper;
        this.errorMode = errorMode;
        this.prefetch = prefetch;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        source.subscribe(new ConcatMapCompletableSubscriber<>(observer, mapper, errorMode, prefetch));
    }

    /**
     * The AtomicInteger is a work-in-progress counter: the caller that raises it from zero runs
     * drain, and other callers only bump it so the running loop makes another pass.
     */
    static final class ConcatMapCompletableSubscriber<T>
            extends AtomicInteger
            implements FlowableSubscriber<T>, Disposable {

        private static final long serialVersionUID = 3610901111000061034L;

        final CompletableObserver downstream;

        final Function<? super T, ? extends CompletableSource> mapper;

        final ErrorMode errorMode;

        final int prefetch;

        /**
         * addThrowable returning false sends an error to the global handler instead, and
         * terminate() can yield ExceptionHelper.TERMINATED once the errors were already handed
         * out.
         */
        final AtomicThrowable errors;

        /**
         * One inner observer is reused for every mapped source; this works because active keeps at
         * most one source subscribed at a time.
         */
        final InnerObserver inner;
        final SimplePlainQueue<T> queue;
        Subscription upstream;
        /**
         * True from subscribing a mapped source until it completes or errors; while it is true,
         * drain leaves queued items alone.
         */
        volatile boolean active;
        volatile boolean done;
        volatile boolean cancelled;
        /**
         * Items taken since the last replenishing request.
         */
        int consumed;

        ConcatMapCompletableSubscriber(CompletableObserver actual,
                                       Function<? super T, ? extends CompletableSource> mapper,
                                       ErrorMode errorMode, int prefetch) {
            this.downstream = actual;
            this.mapper = mapper;
            this.errorMode = errorMode;
            this.prefetch = prefetch;
            this.errors = new AtomicThrowable();
            this.inner = new InnerObserver(this);
            this.queue = new SpscArrayQueue<>(prefetch);
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (ObjectUtils.setOnce(this.upstream, s)) {
                this.upstream = s;
                downstream.onSubscribe(this);
                // Prefetch is requested only after downstream holds the disposable, so a
                // synchronous dispose can cancel before any item arrives.
                s.request(prefetch);
            }
        }

        @Override
        public boolean isDisposed() {
            return cancelled;
        }

        @Override
        public void dispose() {
            cancelled = true;
            upstream.cancel();
            inner.dispose();

            // If no drain is running, this call clears the queue and leaves the counter raised for
            // good, so no later drain runs; a running drain sees cancelled and clears the queue
            // itself.
            if (getAndIncrement() == 0) {
                queue.clear();
            }
        }

        void drain() {
            if (getAndIncrement() != 0) {
                return;
            }

            for (; ; ) {

                if (cancelled) {
                    queue.clear();
                    return;
                }

                if (!active) {

                    // BOUNDARY reports a stored error only between sources, that is, when no inner
                    // source is active.
                    if (errorMode == ErrorMode.BOUNDARY) {
                        if (errors.get() != null) {
                            queue.clear();

                            Throwable ex = errors.terminate();
                            downstream.onError(ex);

                            return;
                        }
                    }

                    // done is read before polling, so completion is acted on only when the queue
                    // was still empty after done was seen, and a last item offered just before
                    // completion is not lost.
                    boolean d = done;

                    T t = queue.poll();

                    boolean empty = t == null;

                    if (d && empty) {
                        Throwable ex = errors.terminate();
                        if (ex != null) {
                            downstream.onError(ex);
                        } else {
                            downstream.onComplete();
                        }
                        return;
                    }

                    if (!empty) {

                        // Requests are replenished in batches of prefetch minus half of it, the
                        // half rounded down. With prefetch 16 the limit is 8, so every eighth item
                        // taken triggers request(8). With prefetch 1 the limit is 1, so each item
                        // triggers request(1).
                        int limit = prefetch - (prefetch >> 1);
                        int c = consumed + 1;
                        if (c == limit) {
                            consumed = 0;
                            upstream.request(limit);
                        } else {
                            consumed = c;
                        }

                        CompletableSource cs;

                        try {
                            cs = ObjectHelper.requireNonNull(mapper.apply(t), "The mapper returned a null CompletableSource");
                        } catch (Throwable ex) {
                            Exceptions.throwIfFatal(ex);

                            queue.clear();
                            upstream.cancel();
                            errors.addThrowable(ex);
                            Throwable ex2 = errors.terminate();

                            downstream.onError(ex2);

                            return;
                        }

                        // active is set before subscribing because a source that completes
                        // synchronously calls innerComplete, which clears it and calls drain
                        // again; that nested call only bumps the counter, so this loop makes
                        // another pass.
                        active = true;
                        cs.subscribe(inner);
                    }
                }

                // Stops only when no drain request arrived during the pass.
                if (decrementAndGet() == 0) {
                    break;
                }
            }
        }

        /**
         * In IMMEDIATE mode the upstream is cancelled and the error is emitted right away unless
         * it was already terminated; taking the counter then keeps drain from running again. Other
         * modes only mark the inner source as finished and let drain decide when to report.
         */
        void innerError(Throwable ex) {
            if (errors.addThrowable(ex)) {
                if (errorMode == ErrorMode.IMMEDIATE) {
                    upstream.cancel();

                    ex = errors.terminate();

                    if (ex != ExceptionHelper.TERMINATED) {
                        downstream.onError(ex);
                    }

                    if (getAndIncrement() == 0) {
                        queue.clear();
                    }
                } else {
                    active = false;
                    drain();
                }
            } else {
                ErrorHandlerPlugins.onError(ex);
            }
        }

        void innerComplete() {
            active = false;
            drain();
        }

        @Override
        public void onNext(T t) {
            // The queue holds prefetch items and requests never exceed that, so a failed offer
            // means the upstream sent more than it was asked for.
            if (queue.offer(t)) {
                drain();
            } else {
                upstream.cancel();
                onError(new QueueFullException("Queue full?!"));
            }
        }

        @Override
        public void onError(Throwable t) {
            if (errors.addThrowable(t)) {
                if (errorMode == ErrorMode.IMMEDIATE) {
                    inner.dispose();

                    t = errors.terminate();

                    if (t != ExceptionHelper.TERMINATED) {
                        downstream.onError(t);
                    }

                    if (getAndIncrement() == 0) {
                        queue.clear();
                    }
                } else {
                    // Outside IMMEDIATE mode an upstream error acts like completion: queued items
                    // still run, and the error is reported once drain finds the queue empty, or at
                    // the next boundary under BOUNDARY.
                    done = true;
                    drain();
                }
            } else {
                ErrorHandlerPlugins.onError(t);
            }
        }

        @Override
        public void onComplete() {
            done = true;
            drain();
        }


        /**
         * Holds the disposable of the current mapped source, so dispose reaches it, and forwards
         * that source's terminal signal to the parent.
         */
        static final class InnerObserver extends AtomicReference<Disposable> implements CompletableObserver {

            private static final long serialVersionUID = 5638352172918776687L;

            final ConcatMapCompletableSubscriber<?> parent;

            InnerObserver(ConcatMapCompletableSubscriber<?> parent) {
                this.parent = parent;
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Each new source's disposable takes the place of the previous one in this
                // reference.
                DisposableHelper.replace(this, d);
            }

            void dispose() {
                DisposableHelper.dispose(this);
            }

            @Override
            public void onError(Throwable e) {
                parent.innerError(e);
            }

            @Override
            public void onComplete() {
                parent.innerComplete();
            }
        }
    }
}
