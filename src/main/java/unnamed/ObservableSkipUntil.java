/*
 * On subscribe, a g01 wrapper is built around the downstream and a two-slot gb0 is created. Slot 0
 * holds the main upstream and slot 1 the other's. The other observer is handed to other before the
 * main observer is passed on, so an early signal from it can open the gate before any main item
 * arrives. The first item that passes the gate latches done, and later items skip the check. An
 * error from either side calls h on the gb0 and goes to the wrapper. Only the main source's
 * completion completes the downstream.
 */
package unnamed;

/**
 * Drops the items of the source until the other source emits an item or completes.
 */
public final class ObservableSkipUntil<T, U> extends no0<T, T> {
    final y80<U> other;

    public ObservableSkipUntil(y80<T> s, y80<U> other) {
        super(s);
        this.other = other;
    }

    @Override
    public void e(a90<? super T> s) {
        g01<T> serial = new g01<>(s);
        // Adding g to serial ties the two upstream handles to the wrapper.
        gb0 g = new gb0(2);
        serial.a(g);
        MainObserver<T> main = new MainObserver<>(serial, g);
        other.a(new OtherObserver(g, main, serial));
        a.a(main);
    }

    final class OtherObserver implements a90<U> {
        final gb0 disposables;
        final MainObserver<T> mainObserver;
        final g01<T> downstream;
        z90 upstream;

        OtherObserver(gb0 g, MainObserver<T> main, g01<T> serial) {
            disposables = g;
            mainObserver = main;
            downstream = serial;
        }

        @Override 
        public void a(z90 d) {
            if (jb0.a(upstream, d)) {
                upstream = d;
                disposables.b(1, d);
            }
        }

        @Override 
        public void a(U t) {
            // The first item disposes the other upstream, so later items from it are never seen,
            // and then opens the gate.
            upstream.h();
            mainObserver.gate = true;
        }

        @Override 
        public void a(Throwable t) {
            disposables.h();
            downstream.a(t);
        }

        @Override 
        public void a() {
            // Completing without any item still opens the gate.
            mainObserver.gate = true;
        }
    }

    static final class MainObserver<T> implements a90<T> {
        final a90<? super T> downstream;
        final gb0 disposables;
        z90 upstream;
        /**
         * gate is volatile because the other observer writes it. done is only touched inside the
         * main onNext.
         */
        volatile boolean gate;
        boolean done;

        MainObserver(a90<? super T> actual, gb0 g) {
            downstream = actual;
            disposables = g;
        }

        @Override 
        public void a(z90 d) {
            if (jb0.a(upstream, d)) {
                upstream = d;
                disposables.b(0, d);
            }
        }

        @Override 
        public void a(T t) {
            // Once done is set, items are forwarded without reading the volatile gate.
            if (done) {
                downstream.a(t);
            } else if (gate) {
                done = true;
                downstream.a(t);
            }
        }

        @Override 
        public void a(Throwable t) {
            disposables.h();
            downstream.a(t);
        }

        @Override 
        public void a() {
            disposables.h();
            downstream.a();
        }
    }
}
