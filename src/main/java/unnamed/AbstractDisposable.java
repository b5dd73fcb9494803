/*
 * Base class for a CompletableObserver that is also its own Disposable. The upstream Disposable
 * from onSubscribe is stored once, and isDisposed and dispose both work on that stored reference.
 */
package unnamed;

import io.reactivex.CompletableObserver;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.EndConsumerHelper;

import java.util.concurrent.atomic.AtomicReference;

public abstract class AbstractDisposable implements CompletableObserver, Disposable {

    final AtomicReference<Disposable> upstream = new AtomicReference<>();

    protected void onStart() {

    }

    @Override
    public final void onSubscribe(@NonNull Disposable d) {
        // A second onSubscribe fails setOnce, so onStart runs at most once per instance.
        if (EndConsumerHelper.setOnce(upstream, d, AbstractDisposable.class)) {
            onStart();
        }
    }

    @Override
    public final boolean isDisposed() {
        return upstream.get() == DisposableHelper.DISPOSED;
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(upstream);
    }
}
