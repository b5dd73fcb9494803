/*
 * Maps each upstream value to a q80 and runs those sources strictly one at a time, forwarding
 * success values in upstream order. Values wait in queue while a single reusable FlatMapMaybeInner
 * receives inner results. Every signal funnels into drain, which the AtomicInteger counter limits
 * to one running loop. errorMode decides whether an error is delivered at once, after the running
 * inner, or after everything else ends.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Maps each upstream value into a MaybeSource, subscribes to these sources one
 * after the other and emits their success values to the downstream.
 *
 * @param <T> the source type
 * @param <R> the result type
 */
public final class ObservableFlatMapMaybe<T, R> extends t80<R> {
    final t80<T> source;

    final cb0<? super T, ? extends q80<? extends R>> mapper;

    final cz0 errorMode;

    final int prefetch;

    public ObservableFlatMapMaybe(t80<T> source,
                                  cb0<? super T, ? extends q80<? extends R>> mapper, cz0 errorMode, int prefetch) {
        this.source = source;
        this.mapper = mapper;
        this.errorMode = errorMode;
        this.prefetch = prefetch;
    }

    @Override
    protected void e(a90<? super R> s) {
        // When lo0.a returns true nothing more is done here.
        if (!lo0.a(source, mapper, s)) {
            source.a(new FlatMapMaybeSubscriber<T, R>(s, mapper, prefetch, errorMode));
        }
    }

    static final class FlatMapMaybeSubscriber<T, R>
            extends AtomicInteger
            implements a90<T>, z90 {

        private static final long serialVersionUID = -9140123220065488293L;

        final a90<? super R> downstream;

        final cb0<? super T, ? extends q80<? extends R>> mapper;

        final dc0<T> queue;

        final cz0 errorMode;

        final vy0 errors;

        final FlatMapMaybeInner<R> inner;

        z90 upstream;

        volatile boolean done;

        volatile boolean cancelled;

        /**
         * state moves EMPTY to ACTIVE when a value is mapped, and ACTIVE to INNER_VALUE when the
         * inner succeeds. It returns to EMPTY once item is emitted or the inner completes or
         * fails. Only EMPTY lets drain take the next queued value.
         */
        volatile int state;

        static final int STATE_EMPTY = 0;
        static final int STATE_ACTIVE = 1;
        static final int STATE_INNER_VALUE = 2;

        R item;

        FlatMapMaybeSubscriber(a90<? super R> downstream,
                               cb0<? super T, ? extends q80<? extends R>> mapper, int prefetch, cz0 errorMode) {
            this.downstream = downstream;
            this.mapper = mapper;
            this.errorMode = errorMode;
            this.errors = new vy0();
            this.inner = new FlatMapMaybeInner<R>(this);
            this.queue = new tw0<T>(prefetch);
        }

        @Override
        public void a(z90 upstream) {
            if (jb0.a(this.upstream, upstream)) {
                this.upstream = upstream;

                downstream.a(this);
            }
        }

        @Override
        public void a(T t) {
            queue.offer(t);
            drain();
        }

        @Override
        public void a(Throwable t) {
            if (errors.a(t)) {
                // IMMEDIATE also disposes the running inner, since drain will emit the error
                // without waiting for it.
                if (errorMode == cz0.IMMEDIATE) {
                    inner.dispose();
                }
                done = true;
                drain();
            } else {
                m01.b(t);
            }
        }

        @Override
        public void a() {
            done = true;
            drain();
        }

        @Override
        public void h() {
            cancelled = true;
            upstream.h();
            inner.dispose();
            // If no drain is running, this call clears the queue itself and leaves the counter
            // above zero, so any later drain returns at once. Otherwise the running drain sees
            // cancelled and clears on its next pass.
            if (getAndIncrement() == 0) {
                queue.clear();
                item = null;
            }
        }

        @Override
        public boolean b() {
            return cancelled;
        }

        void innerSuccess(R result) {
            // item is written before the volatile state write, so a drain that reads
            // STATE_INNER_VALUE also sees the item.
            item = result;
            state = STATE_INNER_VALUE;
            drain();
        }

        void innerError(Throwable ex) {
            if (errors.a(ex)) {
                // Only END lets the upstream keep sending; IMMEDIATE and BOUNDARY cancel it.
                // Either way state returns to EMPTY, so drain can reach the error check or the
                // next value.
                if (errorMode != cz0.END) {
                    upstream.h();
                }
                state = STATE_EMPTY;
                drain();
            } else {
                m01.b(ex);
            }
        }

        void innerComplete() {
            state = STATE_EMPTY;
            drain();
        }

        void drain() {
            if (getAndIncrement() != 0) {
                return;
            }

            a90<? super R> a = downstream;
            cz0 errMode = errorMode;
            dc0<T> q = queue;
            vy0 error = errors;

            int missed = 1;
            for (; ; ) {

                if (cancelled) {
                    q.clear();
                    item = null;
                } else {
                    int state = this.state;
                    // BOUNDARY emits the error only between inners, when state is EMPTY. END never
                    // matches here and reports recorded errors only after done is set and the
                    // queue is empty.
                    if (error.get() != null && (errMode == cz0.IMMEDIATE
                            || (errMode == cz0.BOUNDARY && state == STATE_EMPTY))) {
                        q.clear();
                        item = null;
                        a.a(error.b());
                        return;
                    }
                    if (state == STATE_EMPTY) {
                        boolean d = done;
                        T v = q.poll();
                        boolean empty = v == null;

                        // done is read before polling, so a value queued just before completion is
                        // not missed.
                        if (d && empty) {
                            Throwable ex = error.b();
                            if (ex == null) {
                                a.a();
                            } else {
                                a.a(ex);
                            }
                            return;
                        }

                        if (!empty) {
                            q80<? extends R> ms;

                            try {
                                ms = pb0.a(mapper.apply(v),
                                        "The mapper returned a null MaybeSource");
                            } catch (Throwable ex) {
                                ha0.b(ex);
                                // A failing mapper ends the stream at once in every error mode:
                                // the upstream is cancelled, the queue cleared and the error
                                // delivered.
                                upstream.h();
                                q.clear();
                                error.a(ex);
                                a.a(error.b());
                                return;
                            }

                            this.state = STATE_ACTIVE;
                            ms.a(inner);
                        }
                    } else if (state == STATE_INNER_VALUE) {
                        R w = item;
                        item = null;

                        a.a(w);

                        this.state = STATE_EMPTY;
                        // continue skips the counter decrement, so the next queued value is mapped
                        // in the same pass. For example, values A and B arrive quickly: A is
                        // mapped (ACTIVE) and B waits. When A's source succeeds with x, x is
                        // emitted, state becomes EMPTY, and this loop maps B at once.
                        continue;
                    }
                }

                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }

        /**
         * One instance serves every inner source in turn, which works because state allows only
         * one ACTIVE source at a time.
         */
        static final class FlatMapMaybeInner<R> extends AtomicReference<z90>
                implements n80<R> {

            private static final long serialVersionUID = -3051469169682093892L;
            final FlatMapMaybeSubscriber<?, R> parent;

            FlatMapMaybeInner(FlatMapMaybeSubscriber<?, R> parent) {
                this.parent = parent;
            }

            @Override
            public void a(z90 d) {
                jb0.a(this, d);
            }

            @Override
            public void onSuccess(R t) {
                parent.innerSuccess(t);
            }

            @Override
            public void a(Throwable e) {
                parent.innerError(e);
            }

            @Override
            public void a() {
                parent.innerComplete();
            }

            void dispose() {
                jb0.a(this);
            }
        }
    }
}
