/*
 * Describes the parameters of the work key. Version 1 pairs CipherAlg.AES_GCM with the Android
 * KeyProperties constants for AES, GCM block mode, no padding and the SHA-256 digest, plus a
 * 128-bit key size. Each value is read back through its getter.
 */
package com.huawei.wisesecurity.keyindex.crypto;

import android.security.keystore.KeyProperties;

import com.huawei.wisesecurity.kfs.crypto.cipher.CipherAlg;

/**
 * WKEnum
 */
public enum WKEnum {
    /**
     * AES_GCM
     */
    AES_GCM(1, CipherAlg.AES_GCM,
            KeyProperties.KEY_ALGORITHM_AES,
            KeyProperties.BLOCK_MODE_GCM,
            KeyProperties.ENCRYPTION_PADDING_NONE,
            KeyProperties.DIGEST_SHA256,
            128);

    public int version;

    public CipherAlg cipherAlg;

    public String algorithm;

    public String blockMode;

    public String encryptionPadding;

    public String digest;

    /**
     * Key size in bits. The value 128 means a 16-byte AES key.
     */
    public int keySize;

    WKEnum(int version, CipherAlg cipherAlg,
            String algorithm,
            String blockMode,
            String encryptionPadding,
            String digest,
            int keySize) {
        this.version = version;
        this.cipherAlg = cipherAlg;
        this.algorithm = algorithm;
        this.blockMode = blockMode;
        this.encryptionPadding = encryptionPadding;
        this.digest = digest;
        this.keySize = keySize;
    }

    public CipherAlg getCipherAlg() {
        return cipherAlg;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public String getBlockMode() {
        return blockMode;
    }

    public String getEncryptionPadding() {
        return encryptionPadding;
    }

    public int getVersion() {
        return version;
    }

    public String getDigest() {
        return digest;
    }

    public int getKeySize() {
        return keySize;
    }
}
