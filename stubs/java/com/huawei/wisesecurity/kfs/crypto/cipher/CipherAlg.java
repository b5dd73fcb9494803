// Stand-in for the KFS crypto library's cipher algorithm enum (vendor SDK, not served by a registry).
package com.huawei.wisesecurity.kfs.crypto.cipher;

/**
 * The AES modes the key index SDK uses, with their JCA transformation and IV length.
 */
public enum CipherAlg {
    AES_GCM("AES/GCM/NoPadding", 12),
    AES_CBC("AES/CBC/PKCS5Padding", 16);

    private final String transformation;

    private final int ivLen;

    CipherAlg(String transformation, int ivLen) {
        this.transformation = transformation;
        this.ivLen = ivLen;
    }

    public String getTransformation() {
        return transformation;
    }

    public int getIvLen() {
        return ivLen;
    }
}
