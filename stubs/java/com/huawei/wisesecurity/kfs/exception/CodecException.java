// Stand-in for the KFS crypto library's CodecException (vendor SDK, not served by a registry).
package com.huawei.wisesecurity.kfs.exception;

public class CodecException extends Exception {
    public CodecException(String message) {
        super(message);
    }
}
