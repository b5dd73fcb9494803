/* Stand-in for Huawei AR Engine (com.huawei.hiar), which no registry serves: only the members the app calls. */
package com.huawei.hiar.exceptions;

public class ARUnavailableServiceNotInstalledException extends RuntimeException {
    public ARUnavailableServiceNotInstalledException() {
    }

    public ARUnavailableServiceNotInstalledException(String message) {
        super(message);
    }
}
