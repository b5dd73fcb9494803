/*
 * Unchecked SDK exception offering no-argument, message, and message-with-cause constructors that
 * pass straight to RuntimeException.
 */
package com.huawei.innovation.hwarasdk.exception;

public class AraRuntimeException extends RuntimeException {

    public AraRuntimeException() {
    }

    public AraRuntimeException(String message) {
        super(message);
    }

    public AraRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
