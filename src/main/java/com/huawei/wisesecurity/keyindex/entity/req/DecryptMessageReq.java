/*
 * Holds the IV, ciphertext and local group key of a message decryption request. The setters,
 * getters and three-argument constructor copy the arrays with ByteUtil.clone, so arrays passed in
 * or handed out through these methods stay separate from the stored ones.
 */
package com.huawei.wisesecurity.keyindex.entity.req;

import com.huawei.wisesecurity.kfs.util.ByteUtil;
import com.huawei.wisesecurity.kfs.validator.annotations.ObjectNotNull;
import com.huawei.wisesecurity.kfs.validator.annotations.StringLengthRange;
import com.huawei.wisesecurity.kfs.validator.annotations.StringNotEmpty;

public class DecryptMessageReq extends BaseReq {
    @ObjectNotNull
    public byte[] iv;

    @ObjectNotNull
    public byte[] cipherText;

    /**
     * Required non-empty and capped at 1024 by the length constraint; unlike the arrays, it is
     * stored as given without copying.
     */
    @StringNotEmpty
    @StringLengthRange(max = 1024)
    public String localGroupKey;

    public DecryptMessageReq(){

    }

    public byte[] getCipherText() {
        return ByteUtil.clone(cipherText);
    }

    public byte[] getIv() {
        return ByteUtil.clone(iv);
    }

    public String getLocalGroupKey() {
        return localGroupKey;
    }

    public void setCipherText(byte[] cipherText) {
        //是指密文的副本，而不是对引用进行操作
        this.cipherText = ByteUtil.clone(cipherText);
    }

    public void setIv(byte[] iv) {
        //是指IV的副本，而不是对引用进行操作
        this.iv = ByteUtil.clone(iv);
    }

    public void setLocalGroupKey(String localGroupKey) {
        this.localGroupKey = localGroupKey;
    }

    /**
     * Argument order is key, ciphertext, IV, which differs from the field order.
     */
    public DecryptMessageReq(String localGroupKey, byte[] cipherText, byte[] iv) {
        this.localGroupKey = localGroupKey;
        this.cipherText = ByteUtil.clone(cipherText);
        this.iv = ByteUtil.clone(iv);
    }
}
