/*
 * Holds the local group key and plaintext of a message encryption request. The plaintext is copied
 * with ByteUtil.clone on the way in (setter and two-argument constructor) and on the way out
 * (getter), so the stored bytes are kept apart from the caller's array.
 */
package com.huawei.wisesecurity.keyindex.entity.req;

import com.huawei.wisesecurity.kfs.util.ByteUtil;
import com.huawei.wisesecurity.kfs.validator.annotations.ObjectNotNull;
import com.huawei.wisesecurity.kfs.validator.annotations.StringLengthRange;
import com.huawei.wisesecurity.kfs.validator.annotations.StringNotEmpty;

public class EncryptMessageReq extends BaseReq {
    @StringNotEmpty
    @StringLengthRange(max = 1024)
    public String localGroupKey;

    @ObjectNotNull
    public byte[] plainText;

    /**
     * Leaves both fields null until the setters fill them.
     */
    public EncryptMessageReq(){

    }

    public String getLocalGroupKey() {
        return localGroupKey;
    }

    public byte[] getPlainText() {
        return ByteUtil.clone(plainText);
    }

    public void setLocalGroupKey(String localGroupKey) {
        this.localGroupKey = localGroupKey;
    }

    public void setPlainText(byte[] plainText) {
        //是指明文的副本，而不是对引用进行操作
        this.plainText = ByteUtil.clone(plainText);
    }

    public EncryptMessageReq(String localGroupKey, byte[] plainText) {
        this.localGroupKey = localGroupKey;
        this.plainText = ByteUtil.clone(plainText);
    }
}
