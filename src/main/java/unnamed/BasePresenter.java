package unnamed;

/**
 * Base of the presenters: holds the screen (or listener) it reports to until detach.
 */
public abstract class BasePresenter {
    private static final PresenterContext DETACHED = new PresenterContext() {
        @Override
        public void start(String requestId, String loadingText, boolean cancelable) {
        }

        @Override
        public void onSuccess(String requestId, Object data, Object extra) {
        }

        @Override
        public void onFail(String requestId, String msg, int errCode, boolean isNetwork, boolean showToast) {
        }

        @Override
        public void onFinish(String requestId) {
        }
    };

    private PresenterContext callback;

    public BasePresenter(PresenterContext context) {
        this.callback = context == null ? DETACHED : context;
    }

    /**
     * The screen the results go to; after detach, a listener that drops them.
     */
    public PresenterContext getCallback() {
        return callback;
    }

    public String getString(int resId) {
        return AppContext.getContext().getString(resId);
    }

    /**
     * Stops reporting to the screen (it is going away).
     */
    public void detach() {
        callback = DETACHED;
    }

    /**
     * Whether the request must fail at once for want of a network; the HTTP presenters check it.
     */
    public boolean checkNetworkError(String uniqueID) {
        return false;
    }
}
