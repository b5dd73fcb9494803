package com.huawei.wisesecurity.keyindex.exception;

/**
 * A failed cryptographic operation (code 7458001).
 */
public class KiCryptoException extends KiException {
    public KiCryptoException(String message) {
        super(7458001, message);
    }
}
