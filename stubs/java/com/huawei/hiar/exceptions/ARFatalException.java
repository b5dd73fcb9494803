/* Stand-in for Huawei AR Engine (com.huawei.hiar), which no registry serves: only the members the app calls. */
package com.huawei.hiar.exceptions;

public class ARFatalException extends RuntimeException {
    public ARFatalException() {
    }

    public ARFatalException(String message) {
        super(message);
    }
}
