package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Observer holding one upstream. onStart runs only when setOnce accepts the first Disposable.
 */
public abstract class AbstractDisposable implements CompletableObserver, Disposable {

    final AtomicReference<Disposable> upstream = new AtomicReference<>();

    protected void onStart() {

    }

    @Override
    public final void onSubscribe(@NonNull Disposable d) {
        if (UpstreamValidator.setOnce(upstream, d, AbstractDisposable.class)) {
            onStart();
        }
    }

    @Override
    public final boolean isDisposed() {
        // Disposed is terminal: the slot holds the DISPOSED marker.
        return upstream.get() == DisposableState.DISPOSED;
    }

    @Override
    public final void dispose() {
        DisposableState.dispose(upstream);
    }
}
