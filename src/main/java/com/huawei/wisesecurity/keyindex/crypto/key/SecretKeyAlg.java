/*
 * Names the two secret key sizes and stores each as a byte count: LEN_128 is 16 bytes and LEN_256
 * is 32.
 */
package com.huawei.wisesecurity.keyindex.crypto.key;

/**
 * 密钥算法类型枚举
 *
 */
public enum SecretKeyAlg {
    /**
     * 128 bits
     */
    LEN_128(16),
    /**
     * 256 bits
     */
    LEN_256(32);

    /**
     * 密钥长度
     */
    public int len;

    SecretKeyAlg(int len) {
        this.len = len;
    }

    /**
     * 获取密钥长度
     *
     * @return 密钥长度
     */
    public int getLen() {
        return len;
    }
}
