package unnamed;

/**
 * A failed control request of a conference.
 */
public class CtrlError extends ResponseError {
    public CtrlError(int code, String message) {
        super(code, message);
    }
}
