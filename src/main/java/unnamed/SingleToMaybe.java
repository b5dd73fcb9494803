/*
 * Subscribes a ToMaybeObserver to the source and keeps only the latest value. On a() it hands that
 * value to onSuccess, or calls the downstream's a() if value is null. For example, values 1, 2, 3
 * followed by a() give onSuccess(3).
 */
package unnamed;

/**
 * Emits the last value of the source, if any, as the success value of a Maybe.
 *
 * @param <T> the value type.
 */
public final class SingleToMaybe<T> extends k80<T> {

    final y80<T> source;

    public SingleToMaybe(y80<T> source) {
        this.source = source;
    }

    @Override
    protected void b(n80<? super T> observer) {
        source.a(new ToMaybeObserver<T>(observer));
    }

    static final class ToMaybeObserver<T> implements a90<T>, z90 {

        final n80<? super T> downstream;

        T value;

        z90 upstream;

        ToMaybeObserver(n80<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void a(z90 d) {
            if (jb0.a(this.upstream, d)) {
                this.upstream = d;
                downstream.a(this);
            }
        }

        @Override
        public void a(T t) {
            this.value = t;
        }

        @Override
        public void a(Throwable e) {
            // After either terminal call upstream is set to DISPOSED, so b() reports true even
            // though nothing was cancelled.
            upstream = jb0.DISPOSED;
            value = null;
            downstream.a(e);
        }

        @Override
        public void a() {
            upstream = jb0.DISPOSED;
            T v = value;

            // value is null when nothing arrived or it was already cleared, and then the
            // downstream's a() runs instead of onSuccess.
            if (v != null) {
                value = null;
                downstream.onSuccess(v);
            } else {
                downstream.a();
            }
        }

        @Override
        public void h() {
            upstream.h();
            upstream = jb0.DISPOSED;
        }

        @Override
        public boolean b() {
            return upstream == jb0.DISPOSED;
        }
    }
}
