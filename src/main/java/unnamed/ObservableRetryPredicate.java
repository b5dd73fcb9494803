/*
 * Resubscribes to the source after an error while the retry budget lasts and predicate accepts the
 * error, passing other signals straight through. One nb0, handed to the downstream first, receives
 * each new upstream. subscribeNext uses the AtomicInteger counter so that retries triggered during
 * a subscription loop instead of nesting.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class ObservableRetryPredicate<T> extends no0<T, T> {
    final fb0<? super Throwable> predicate;

    final long count;

    public ObservableRetryPredicate(t80<T> source,
                                    long count,
                                    fb0<? super Throwable> predicate) {
        super(source);
        this.predicate = predicate;
        this.count = count;
    }


    @Override
    public void e(a90<? super T> observer) {
        nb0 sd = new nb0();
        observer.a(sd);

        RetrySubscriber<T> rs = new RetrySubscriber<T>(observer, count, predicate, sd, a);
        rs.subscribeNext();
    }

    static final class RetrySubscriber<T> extends AtomicInteger implements a90<T> {

        private static final long serialVersionUID = -7098360935104053232L;
        final a90<? super T> downstream;

        final nb0 upstreamState;

        final y80<? extends T> source;

        final fb0<? super Throwable> predicate;

        /**
         * Long.MAX_VALUE means unlimited, since it is never decremented. Otherwise, with count 2
         * and an accepting predicate, errors arriving at r = 2 and r = 1 are retried, and the
         * third error (r = 0) goes downstream.
         */
        long remaining;

        RetrySubscriber(a90<? super T> actual, long count,
                        fb0<? super Throwable> predicate, nb0 sd, y80<? extends T> source) {
            this.downstream = actual;
            this.upstreamState = sd;
            this.source = source;
            this.predicate = predicate;
            this.remaining = count;
        }

        @Override
        public void a(z90 d) {
            upstreamState.a(d);
        }

        @Override
        public void a(T t) {
            downstream.a(t);
        }

        @Override
        public void a(Throwable t) {
            long r = remaining;
            if (r != Long.MAX_VALUE) {
                remaining = r - 1;
            }
            if (r == 0) {
                downstream.a(t);
                return;
            }
            boolean b;
            try {
                b = predicate.test(t);
            } catch (Throwable e) {
                ha0.b(e);
                // A throwing predicate ends the stream with a ga0 built from both the original
                // error and the predicate's exception.
                downstream.a(new ga0(t, e));
                return;
            }
            if (!b) {
                downstream.a(t);
                return;
            }
            subscribeNext();
        }

        @Override
        public void a() {
            downstream.a();
        }

        void subscribeNext() {
            if (getAndIncrement() == 0) {
                int missed = 1;
                for (; ; ) {

                    // Checked on each pass, so upstreamState.b() returning true stops any retry
                    // still pending in the counter.
                    if (upstreamState.b()) {
                        return;
                    }

                    source.a(this);

                    missed = addAndGet(-missed);
                    if (missed == 0) {
                        break;
                    }
                }
            }
        }
    }
}
