package com.huawei.wisesecurity.keyindex.exception;

/**
 * Key index SDK error with its numeric code (7458000 bad parameter, 7458001 crypto failure, ...).
 */
public class KiException extends Exception {
    private final int code;

    public KiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
