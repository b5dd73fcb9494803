package com.huawei.wisesecurity.keyindex.crypto.ec;

/**
 * Hands out a fresh key agreement handler. The native library is not shipped, so this is the Java
 * X25519 one.
 */
public final class ECCipher {
    private ECCipher() {
    }

    public static ECHandler getHandler() {
        return new JavaECHandler();
    }
}
