/*
 * Signals call failures, with codes 20001 to 20005 for initialization, meeting creation, joining,
 * token and limit-exceeded errors, each passed to the AraException base.
 */
package com.huawei.innovation.hwarasdk.exception;

/**
 * 通话异常。
 */
public class AraCallException extends AraException {
    public static final int CODE_INIT_EXCEPTION = 20001;

    public static final int CODE_CREATE_MEETING_EXCEPTION = 20002;

    public static final int CODE_CREATE_JOIN_EXCEPTION = 20003;

    public static final int CODE_TOKEN_ERROR_EXCEPTION = 20004;

    public static final int CODE_EXCEEDED_LIMIT_ERROR_EXCEPTION = 20005;


    public AraCallException(int errorCode, String errorMsg) {
        super(errorCode, errorMsg);
    }
}
