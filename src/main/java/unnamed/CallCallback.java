package unnamed;

/**
 * Where a call client reports to its screen: status codes (see ChatActivity.handleEvent) and errors.
 */
public interface CallCallback {
    void sendEvent(int code, Object data);

    void notifyError(CallError error);
}
