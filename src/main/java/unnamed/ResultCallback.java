/*
 * Single-method callback that is handed a CompletableObserver to signal completion on.
 */
package unnamed;

import io.reactivex.CompletableObserver;
import io.reactivex.annotations.NonNull;

public interface ResultCallback {
    void onResult(@NonNull CompletableObserver observer);
}
