/* Stand-in for Huawei AR Engine (com.huawei.hiar), which no registry serves: only the members the app calls. */
package com.huawei.hiar.exceptions;

public class ARUnSupportedConfigurationException extends RuntimeException {
    public ARUnSupportedConfigurationException() {
    }

    public ARUnSupportedConfigurationException(String message) {
        super(message);
    }
}
