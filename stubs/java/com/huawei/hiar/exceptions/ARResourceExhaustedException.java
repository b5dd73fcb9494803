/* Stand-in for Huawei AR Engine (com.huawei.hiar), which no registry serves: only the members the app calls. */
package com.huawei.hiar.exceptions;

public class ARResourceExhaustedException extends RuntimeException {
    public ARResourceExhaustedException() {
    }

    public ARResourceExhaustedException(String message) {
        super(message);
    }
}
