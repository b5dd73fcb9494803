// Stand-in for HMF's Task: the result of an HMS call. The stand-in SDKs complete it at once; listeners run on the
// main thread, as the real SDK calls them.
package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

public final class Task<T> {
    private final T result;

    private final Exception exception;

    private Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static <T> Task<T> forResult(T result) {
        return new Task<>(result, null);
    }

    public static <T> Task<T> forException(Exception exception) {
        return new Task<>(null, exception);
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public T getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<T> listener) {
        if (isSuccessful()) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(result));
        }
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        if (!isSuccessful()) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onFailure(exception));
        }
        return this;
    }
}
