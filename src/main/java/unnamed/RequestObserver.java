/*
 * Subscriber that turns one request stream into PresenterContext calls. The start report goes out
 * before anything is requested. onNext sorts each item: a plain object succeeds directly, a Result
 * with a transport error goes to fail, and a response goes by its HTTP status. The stream ends
 * with one onFinish, whether it completes or fails.
 */
package unnamed;

import com.huawei.ar.remoteassistance.R;

import io.reactivex.subscribers.DisposableSubscriber;

import java.io.IOException;

import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;

/**
 * Reports one request to its presenter's screen: start (with the loading text), then the answer's body as
 * onSuccess, or onFail (no network: net_error, not a server error; an HTTP error status: a server error with that
 * code), then onFinish.
 */
public class RequestObserver<T> extends DisposableSubscriber<T> {
    private final BasePresenter presenter;

    private final String action;

    private final String loadingText;

    private final boolean cancelable;

    public RequestObserver(BasePresenter presenter, String action, String loadingText, boolean cancelable) {
        this.presenter = presenter;
        this.action = action;
        this.loadingText = loadingText;
        this.cancelable = cancelable;
    }

    @Override
    protected void onStart() {
        // Runs before super.onStart, which requests the items, so the loading state is shown
        // before any answer arrives.
        presenter.getCallback().start(action, loadingText, cancelable);
        super.onStart();
    }

    @Override
    public void onNext(T item) {
        if (!(item instanceof Result)) {
            // A plain item is the data itself, with no extra.
            presenter.getCallback().onSuccess(action, item, null);
            return;
        }
        Result<?> result = (Result<?>) item;
        // An errored Result has no response, so this check must come before response() is used.
        if (result.isError()) {
            fail(result.error());
            return;
        }
        Response<?> response = result.response();
        if (response.isSuccessful()) {
            // The Response is passed as the extra, so the screen can read the status and headers.
            presenter.getCallback().onSuccess(action, response.body(), response);
        } else {
            // E.g. a 404 reports the server's message with code 404 and asks for a toast.
            presenter.getCallback().onFail(action, response.message(), response.code(), true, true);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        LogManager.getInstance().error("RequestObserver", action + ": " + throwable);
        fail(throwable);
        // onFinish comes after onFail, so the screen sees the failure before the end.
        presenter.getCallback().onFinish(action);
    }

    @Override
    public void onComplete() {
        presenter.getCallback().onFinish(action);
    }

    private void fail(Throwable throwable) {
        if (throwable instanceof IOException) {
            // Any other throwable, such as PushTokenPresenter's IllegalStateException, takes the
            // branch below with an empty message and code -1.
            presenter.getCallback().onFail(action, presenter.getString(R.string.net_error), -1, false, true);
        } else {
            presenter.getCallback().onFail(action, "", -1, true, true);
        }
    }
}
