// Stand-in for the KFS library's ParamException (vendor SDK, not served by a registry).
package com.huawei.wisesecurity.kfs.exception;

public class ParamException extends Exception {
    public ParamException(String message) {
        super(message);
    }
}
