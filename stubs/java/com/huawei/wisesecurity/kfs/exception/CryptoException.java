// Stand-in for the KFS crypto library's CryptoException (vendor SDK, not served by a registry).
package com.huawei.wisesecurity.kfs.exception;

public class CryptoException extends Exception {
    public CryptoException(String message) {
        super(message);
    }
}
