package unnamed;

/**
 * An error reported by the signalling client or the call flow: a numeric code and its message.
 * Websocket errors use 10001-10006, call errors 20001-20005 and the server's result codes.
 */
public class GeneralError {
    private final int code;

    private final String message;

    public GeneralError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
