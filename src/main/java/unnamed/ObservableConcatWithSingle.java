/*
 * Relays a first source's items and errors to a downstream a90, and when that source calls a()
 * with no arguments, hands the same relay to a single-value i90, whose onSuccess value is
 * forwarded and followed by downstream.a(). e wraps the downstream and the i90 in an inner a,
 * which extends AtomicReference<z90> to keep the current z90 for b() and h(). The switched flag
 * lets the downstream receive this relay through a(z90) only from the first source.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Mirrors the upstream source and, once it completes, subscribes to the fallback
 * single-value source, emitting its value and then completing.
 *
 * @param <T> the input and result element type
 */
public final class ObservableConcatWithSingle<T> extends AbstractObservable<T, T> {

    final i90<? extends T> source;

    public ObservableConcatWithSingle(t80<T> source, i90<? extends T> source2) {
        super(source);
        this.source = source2;
    }

    @Override
    protected void e(a90<? super T> t) {
        upstream.a(new a<>(t, source));
    }

    static final class a<T>
            extends AtomicReference<z90>
            implements a90<T>, f90<T>, z90 {

        private static final long serialVersionUID = -1953724749712440952L;

        final a90<? super T> downstream;

        i90<? extends T> fallback;

        boolean switched;

        a(a90<? super T> actual, i90<? extends T> other) {
            this.downstream = actual;
            this.fallback = other;
        }


        @Override
        public void a(z90 d) {
            if (jb0.c(this, d)) {
                if (!switched) {
                    downstream.a(this);
                }
            }
        }

        @Override
        public void a(T t) {
            downstream.a(t);
        }

        @Override
        public boolean b() {
            return jb0.a(get());
        }

        @Override
        public void h() {
            jb0.a((AtomicReference) this);
        }

        @Override
        public void onSuccess(T value) {
            downstream.a(value);
            downstream.a();
        }

        @Override
        public void a(Throwable e) {
            downstream.a(e);
        }

        @Override
        public void a() {
            // Set before the i90 is given this, so a z90 it passes back into a(z90) is stored but
            // not announced downstream a second time.
            switched = true;
            jb0.a((AtomicReference) this, (z90) null);
            i90<? extends T> m = fallback;
            fallback = null;
            m.a(this);
        }
    }
}
