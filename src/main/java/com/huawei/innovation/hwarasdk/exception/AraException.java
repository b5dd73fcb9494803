package com.huawei.innovation.hwarasdk.exception;

/**
 * An SDK error with its numeric code (1xxxx signalling, 2xxxx call, auth codes from AuthFailMode).
 */
public class AraException extends Exception {
    private final int errorCode;

    public AraException(int errorCode, String errorMsg) {
        super(errorMsg);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
