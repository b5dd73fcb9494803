/*
 * Waits for a single-value i90 to call onSuccess, passes the value through mapper and hands the
 * inner a to the returned y80, so that source's items, errors and a() call reach the downstream
 * a90. One inner a serves both stages, and the AtomicReference<z90> it extends holds the z90
 * either source passes to a(z90), which b() and h() then use.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Maps the success value of a single-value source into an observable source and
 * forwards that source's events.
 *
 * @param <T> the input value type
 * @param <R> the result source's element type
 */
public final class SingleFlatMapObservable<T, R> extends t80<R> {

    final i90<T> source;

    final cb0<? super T, ? extends y80<? extends R>> mapper;

    public SingleFlatMapObservable(i90<T> source,
            cb0<? super T, ? extends y80<? extends R>> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    protected void e(a90<? super R> s) {
        a<T, R> parent = new a<>(s, mapper);
        // The downstream gets this relay before the i90 is given it, which is why a(z90) only
        // stores the z90 and does not forward it.
        s.a(parent);
        source.a(parent);
    }

    static final class a<T, R>
            extends AtomicReference<z90>
            implements a90<R>, f90<T>, z90 {

        private static final long serialVersionUID = -8948264376121066672L;

        final a90<? super R> downstream;

        final cb0<? super T, ? extends y80<? extends R>> mapper;

        a(a90<? super R> downstream,
                cb0<? super T, ? extends y80<? extends R>> mapper) {
            this.downstream = downstream;
            this.mapper = mapper;
        }

        @Override
        public void a(R t) {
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
        public void a(z90 d) {
            jb0.a((AtomicReference) this, d);
        }

        @Override
        public void onSuccess(T value) {
            y80<? extends R> o;

            try {
                o = pb0.a(mapper.apply(value), "The mapper returned a null Publisher");
            } catch (Throwable ex) {
                ha0.b(ex);
                downstream.a(ex);
                return;
            }

            o.a(this);
        }

        @Override
        public void a(Throwable e) {
            downstream.a(e);
        }

        @Override
        public void a() {
            downstream.a();
        }
    }

}
