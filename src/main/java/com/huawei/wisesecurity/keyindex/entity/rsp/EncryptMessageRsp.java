/*
 * Returns the ciphertext and IV of an encrypted message, each copied with ByteUtil.clone in the
 * constructor, getters and setters. These explicit accessors take the place of the ones Lombok
 * would otherwise generate.
 */
package com.huawei.wisesecurity.keyindex.entity.rsp;

import com.huawei.wisesecurity.kfs.util.ByteUtil;

import lombok.Data;

@Data
public class EncryptMessageRsp {
    public byte[] cipherText;
    public byte[] iv;

    /**
     * Takes ciphertext first and IV second, the reverse of EncryptDataRsp.
     */
    public EncryptMessageRsp(byte[] cipherText, byte[] iv) {
        this.cipherText = ByteUtil.clone(cipherText);
        this.iv = ByteUtil.clone(iv);
    }
    public byte[] getCipherText() {
        return ByteUtil.clone(cipherText);
    }

    public void setCipherText(byte[] cipherText) {
        this.cipherText = ByteUtil.clone(cipherText);
    }

    public byte[] getIv() {
        return ByteUtil.clone(iv);
    }

    public void setIv(byte[] iv) {
        this.iv = ByteUtil.clone(iv);
    }
}
