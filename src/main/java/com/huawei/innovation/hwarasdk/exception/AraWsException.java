/*
 * Signals websocket failures, with codes 10001 to 10006 for initialization, closed or failed
 * connections, empty or malformed messages and check errors; code and message go to the
 * AraException base.
 */
package com.huawei.innovation.hwarasdk.exception;

public class AraWsException extends AraException {
    public static final int CODE_INIT_EXCEPTION = 10001;

    public static final int CODE_CONNECT_CLOSE_EXCEPTION = 10002;

    public static final int CODE_CONNECT_ERROR_EXCEPTION = 10003;

    public static final int CODE_MSG_EMPTY_EXCEPTION = 10004;

    public static final int CODE_MSG_ERROR_EXCEPTION = 10005;

    public static final int CODE_CHECK_ERROR_EXCEPTION = 10006;

    public AraWsException(int errorCode, String errorMsg) {
        super(errorCode, errorMsg);
    }
}
