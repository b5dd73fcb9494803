/*
 * An unchecked exception that carries a numeric install error code, with a message looked up from
 * that code in FeatureInstallErrorCode.ERROR_INFO.
 */
package com.huawei.hms.feature.model;

/**
 * Feature install exception.
 *
 */
public class FeatureInstallException extends RuntimeException {

    public final int errorCode;
    public final String errorMessage;

    public FeatureInstallException(int errorCode) {
        super("Install Error: " + errorCode);
        this.errorCode = errorCode;
        errorMessage = FeatureInstallErrorCode.ERROR_INFO.get(errorCode);
    }

    /**
     * Get feature install err.
     *
     * @return The errCode;
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * getMessage returns the looked-up text, not the "Install Error: N" string given to the
     * superclass constructor.
     */
    @Override
    public String getMessage() {
        return errorMessage;
    }
}
