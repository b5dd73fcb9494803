/*
 * Diagnosis status codes: 0 means no error, 1 means not initialized.
 */
package com.huawei.hms.framework.netdiag;

public interface NetDiagErrorCode {
    public static final int NO_ERROR = 0;
    public static final int NO_INIT = 1;
}
