/*
 * Folds every upstream value into one container and delivers that container once, through
 * onSuccess, when a() is called. initialSupplier is called once per subscription.
 * CollectSubscriber applies collector to the container for each value and uses a done flag so
 * nothing reaches the downstream after the first terminal call.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ObservableCollectSingle<T, U> extends c90<U> implements tb0<U> {

    final y80<T> source;
    final Callable<? extends U> initialSupplier;
    final pa0<? super U, ? super T> collector;

    public ObservableCollectSingle(y80<T> source, Callable<? extends U> initialSupplier, pa0<? super U, ? super T> collector) {
        this.source = source;
        this.initialSupplier = initialSupplier;
        this.collector = collector;
    }

    @Override
    protected void b(f90<? super U> observer) {
        U u;
        try {
            // If the supplier throws, the error goes to kb0.a with the observer and the source is
            // never subscribed.
            u = pb0.a(initialSupplier.call(), "The initialSupplier returned a null value");
        } catch (Throwable e) {
            kb0.a(e, observer);
            return;
        }
        source.a(new CollectSubscriber<T, U>(observer, u, collector));
    }

    @Override
    public t80<U> b() {
        return m01.a(new fp0<T, U>(source, initialSupplier, collector));
    }

    static final class CollectSubscriber<T, U> implements a90<T>, z90 {

        final f90<? super U> downstream;
        final pa0<? super U, ? super T> collector;
        final U collection;

        z90 upstream;
        boolean done;

        CollectSubscriber(f90<? super U> actual, U collection, pa0<? super U, ? super T> collector) {
            this.downstream = actual;
            this.collector = collector;
            this.collection = collection;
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
            if (done) {
                return;
            }
            try {
                // With a list supplier and list::add as collector, values 1, 2, 3 followed by a()
                // deliver [1, 2, 3]; the same container instance is mutated and then passed on.
                collector.accept(collection, t);
            } catch (Throwable e) {
                // A throwing collector cancels the upstream through h() and routes into this
                // class's own error path, which sets done so later values are ignored.
                upstream.h();
                a(e);
            }
        }

        @Override
        public void a(Throwable t) {
            if (done) {
                // A second error after a terminal call goes to m01.b rather than to the
                // downstream.
                m01.b(t);
                return;
            }
            done = true;
            downstream.a(t);
        }

        @Override
        public void a() {
            if (done) {
                return;
            }
            done = true;
            downstream.onSuccess(collection);
        }

        @Override
        public void h() {
            upstream.h();
        }

        @Override
        public boolean b() {
            return upstream.b();
        }
    }
}
