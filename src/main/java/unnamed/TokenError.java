package unnamed;

/**
 * The signalling server refused the session: the connection is closed and the user must sign in again.
 */
public class TokenError extends GeneralError {
    public TokenError(WsErrorCode errorCode) {
        super(errorCode.getCode(), errorCode.getMessage());
    }
}
