// Stand-in for the KFS crypto library's byte helpers (vendor SDK, not served by a registry).
package com.huawei.wisesecurity.kfs.util;

public final class ByteUtil {
    private ByteUtil() {
    }

    /**
     * A copy of the array, or null for null.
     */
    public static byte[] clone(byte[] bytes) {
        return bytes == null ? null : bytes.clone();
    }
}
