package unnamed;

/**
 * Listener of a call. The call code reports under two sets of names: the screen implements
 * onEvent/onError, the call client (CallBaseClient) implements sendEvent/notifyError/release; each
 * name defaults to its partner, so an implementation gives one of each pair. onErrorCode is onEvent
 * and onHangUp is release.
 */
public interface CallListener extends CallCallback {
    default void onEvent(int code, Object data) {
        sendEvent(code, data);
    }

    default void onError(CallError error) {
        notifyError(error);
    }

    @Override
    default void sendEvent(int code, Object data) {
        onEvent(code, data);
    }

    @Override
    default void notifyError(CallError error) {
        onError(error);
    }

    default void onErrorCode(int code, Object data) {
        onEvent(code, data);
    }

    default void onHangUp() {
        release();
    }

    default void release() {
    }
}
