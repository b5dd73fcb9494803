/* Stand-in for Huawei AR Engine (com.huawei.hiar), which no registry serves: only the members the app calls. */
package com.huawei.hiar.exceptions;

public class ARCameraNotAvailableException extends RuntimeException {
    public ARCameraNotAvailableException() {
    }

    public ARCameraNotAvailableException(String message) {
        super(message);
    }
}
