/* Stand-in for Huawei AR Engine (com.huawei.hiar), which no registry serves: only the members the app calls. */
package com.huawei.hiar.exceptions;

public class ARUnavailableServiceApkTooOldException extends RuntimeException {
    public ARUnavailableServiceApkTooOldException() {
    }

    public ARUnavailableServiceApkTooOldException(String message) {
        super(message);
    }
}
