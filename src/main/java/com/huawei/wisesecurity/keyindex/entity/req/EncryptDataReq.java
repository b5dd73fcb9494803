package com.huawei.wisesecurity.keyindex.entity.req;

import com.huawei.wisesecurity.kfs.validator.annotations.ObjectNotNull;
import com.huawei.wisesecurity.kfs.validator.annotations.StringLengthRange;
import com.huawei.wisesecurity.kfs.validator.annotations.StringNotEmpty;

/**
 * Encryption input with raw key bytes, the counterpart of DecryptDataReq. plainText and key must be non-null; iv may
 * be null (a random one is made); both version strings non-empty, cryptoVersion at most 1024 characters.
 */
public class EncryptDataReq extends BaseReq {
    public byte[] iv;

    @ObjectNotNull
    public byte[] plainText;

    @ObjectNotNull
    public byte[] key;

    @StringNotEmpty
    @StringLengthRange(max = 1024)
    public String cryptoVersion;

    @StringNotEmpty
    public String cryptoVersionType;

    public byte[] getIv() {
        return iv;
    }

    public byte[] getPlainText() {
        return plainText;
    }

    public byte[] getKey() {
        return key;
    }

    public String getCryptoVersion() {
        return cryptoVersion;
    }

    public String getCryptoVersionType() {
        return cryptoVersionType;
    }

    public void setIv(byte[] iv) {
        this.iv = iv;
    }

    public void setPlainText(byte[] plainText) {
        this.plainText = plainText;
    }

    public void setKey(byte[] key) {
        this.key = key;
    }

    public void setCryptoVersion(String cryptoVersion) {
        this.cryptoVersion = cryptoVersion;
    }

    public void setCryptoVersionType(String cryptoVersionType) {
        this.cryptoVersionType = cryptoVersionType;
    }
}
