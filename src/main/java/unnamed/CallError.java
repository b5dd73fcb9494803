package unnamed;

/**
 * An error of the call flow (20001-20005) or a call limit the signalling server reports (40002, 40003).
 */
public class CallError extends GeneralError {
    public CallError(int code, String message) {
        super(code, message);
    }
}
