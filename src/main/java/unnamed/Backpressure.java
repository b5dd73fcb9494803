/*
 * Lock-free arithmetic for request counters held in AtomicLong. Each updater retries compareAndSet
 * until it wins. Long.MAX_VALUE means unbounded and is never changed, and the Safe variants also
 * leave Long.MIN_VALUE untouched. Additions saturate at Long.MAX_VALUE instead of wrapping.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;
import io.reactivex.plugins.RxJavaPlugins;

public final class Backpressure {
    private Backpressure() {
        throw new IllegalStateException("No instances!");
    }

    public static long produced(AtomicLong missedProduced, long p) {
        for (;;) {
            long r = missedProduced.get();
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            // Producing more than was requested is reported to RxJavaPlugins and the count is
            // clamped. For example, r 5 and p 7 stores 0, not -2.
            long u = r - p;
            if (u < 0) {
                RxJavaPlugins.onError(new IllegalStateException("More produced than requested: " + u));
                u = 0;
            }

            if (missedProduced.compareAndSet(r, u)) {
                return u;
            }
        }
    }

    public static long multiplySaturated(long a, long b) {
        long u = a * b;
        // If both values are below 2^31, the product fits without overflow. Otherwise the division
        // check catches wrap-around: 2^32 times 2^32 wraps to 0 and returns Long.MAX_VALUE.
        if (((a | b) >>> 31) != 0) {
            if (u / a != b) {
                return Long.MAX_VALUE;
            }
        }
        return u;
    }

    public static long addRequestSafe(AtomicLong missedRequested, long n) {
        for (;;) {
            long r = missedRequested.get();

            if (r == Long.MIN_VALUE) {
                return Long.MIN_VALUE;
            }
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }

            long u = addSaturated(r, n);

            if (missedRequested.compareAndSet(r, u)) {
                // Returns the value before the addition, not the new total.
                return r;
            }
        }
    }

    public static long addRequest(AtomicLong missedRequested, long n) {
        for (;;) {
            long r = missedRequested.get();
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            long u = addSaturated(r, n);
            if (missedRequested.compareAndSet(r, u)) {
                return r;
            }
        }
    }

    public static long producedSafe(AtomicLong missedProduced, long p) {
        for (;;) {
            long r = missedProduced.get();

            if (r == Long.MIN_VALUE) {
                return Long.MIN_VALUE;
            }
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }

            long u = r - p;
            if (u < 0) {
                RxJavaPlugins.onError(new IllegalStateException("More produced than requested: " + u));
                u = 0;
            }

            if (missedProduced.compareAndSet(r, u)) {
                return u;
            }
        }
    }

    public static long addSaturated(long a, long b) {
        long u = a + b;
        // For non-negative inputs, a negative sum means wrap-around. For example, Long.MAX_VALUE
        // plus 1 returns Long.MAX_VALUE.
        if (u < 0) {
            return Long.MAX_VALUE;
        }
        return u;
    }
}
