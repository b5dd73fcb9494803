/* Stand-in for Huawei AR Engine (com.huawei.hiar), which no registry serves: only the members the app calls. */
package com.huawei.hiar.exceptions;

public class ARUnavailableClientSdkTooOldException extends RuntimeException {
    public ARUnavailableClientSdkTooOldException() {
    }

    public ARUnavailableClientSdkTooOldException(String message) {
        super(message);
    }
}
