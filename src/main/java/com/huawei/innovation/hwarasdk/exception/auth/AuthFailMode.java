package com.huawei.innovation.hwarasdk.exception.auth;

/**
 * 鉴权 fail mode。
 */
public enum AuthFailMode {
    /**
     * token 过期。
     */
    TOKEN_EXPIRED(40301, "accessToken is expired"),

    /**
     * user id is incorrect。
     */
    USER_ID_INCORRECT(40302, "userId is incorrect"),

    /**
     * app id is incorrect。
     */
    APP_ID_INCORRECT(40303, "appId is incorrect");


    /**
     * error code。
     */
    public int errorCode;

    /**
     * error message。
     */
    public String errorMsg;

    /**
     * Each mode fixes its code and message. Both fields are public and non-final, so they can
     * still be reassigned at runtime.
     */
    private AuthFailMode (int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
