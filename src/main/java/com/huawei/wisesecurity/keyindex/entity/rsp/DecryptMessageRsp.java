/*
 * Returns decrypted message bytes, copying them on the way in and out so the array is not shared
 * through these methods.
 */
package com.huawei.wisesecurity.keyindex.entity.rsp;

import com.huawei.wisesecurity.kfs.util.ByteUtil;

import lombok.Data;

@Data
public class DecryptMessageRsp {
    public byte[] plainText;

    /**
     * Uses the array's own clone, so a null argument throws NullPointerException.
     */
    public DecryptMessageRsp(byte[] plainText) {
        this.plainText = plainText.clone();
    }
    public byte[] getPlainText() {
        return ByteUtil.clone(plainText);
    }
    public void setPlainText(byte[] plainText) {
        this.plainText = plainText.clone();
    }
}
