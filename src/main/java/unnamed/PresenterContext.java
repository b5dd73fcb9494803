package unnamed;

/**
 * What a presenter reports a request's progress to: the start, the success with its data, the failure and the end.
 */
public interface PresenterContext {
    void start(String requestId, String loadingText, boolean cancelable);

    void onSuccess(String requestId, Object data, Object extra);

    void onFail(String requestId, String msg, int errCode, boolean isNetwork, boolean showToast);

    void onFinish(String requestId);
}
