package unnamed;

/**
 * A failed request: the server's or the transport's code and message.
 */
public class ResponseError extends Exception {
    public final int code;

    public ResponseError(int code, String message) {
        super(message);
        this.code = code;
    }
}
