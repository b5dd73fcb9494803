/*
 * Holds the inputs of a data decryption request: IV, ciphertext and key as byte arrays plus two
 * crypto version strings, each with constraints declared by annotations. Unlike the message
 * requests, its accessors store and return the caller's array references without copying, so
 * changes made to an array after it is set show through the request.
 */
package com.huawei.wisesecurity.keyindex.entity.req;

import com.huawei.wisesecurity.kfs.validator.annotations.ObjectNotNull;
import com.huawei.wisesecurity.kfs.validator.annotations.StringLengthRange;
import com.huawei.wisesecurity.kfs.validator.annotations.StringNotEmpty;

public class DecryptDataReq extends BaseReq{

    @ObjectNotNull
    public byte[] iv;

    @ObjectNotNull
    public byte[] cipherText;

    @ObjectNotNull
    public byte[] key;

    /**
     * Must be non-empty and at most 1024 long; cryptoVersionType below must be non-empty but has
     * no length cap.
     */
    @StringNotEmpty
    @StringLengthRange(max = 1024)
    public String cryptoVersion;

    @StringNotEmpty
    public String cryptoVersionType;

    public byte[] getCipherText() {
        return cipherText;
    }

    public String getCryptoVersion() {
        return cryptoVersion;
    }

    public String getCryptoVersionType() {
        return cryptoVersionType;
    }

    public byte[] getIv() {
        return iv;
    }

    public byte[] getKey() {
        return key;
    }

    public void setCipherText(byte[] cipherText) {
        this.cipherText = cipherText;
    }

    public void setCryptoVersion(String cryptoVersion) {
        this.cryptoVersion = cryptoVersion;
    }

    public void setCryptoVersionType(String cryptoVersionType) {
        this.cryptoVersionType = cryptoVersionType;
    }

    public void setIv(byte[] iv) {
        this.iv = iv;
    }

    public void setKey(byte[] key) {
        this.key = key;
    }
}
