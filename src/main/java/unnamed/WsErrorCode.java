package unnamed;

/**
 * The codes with which the signalling server refuses a session (the {@code code} of its message).
 */
public enum WsErrorCode {
    TOKEN_EXPIRED(40301, "accessToken is expired"),

    USER_ID_INCORRECT(40302, "userId is incorrect"),

    APP_ID_INCORRECT(40303, "appId is incorrect"),

    MULTI_LOGIN(40304, "the account signed in on another device");

    private final int code;

    private final String message;

    WsErrorCode(int code, String message) {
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
