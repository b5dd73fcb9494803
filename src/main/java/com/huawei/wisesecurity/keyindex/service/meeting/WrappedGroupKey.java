/*
 * Carries the ciphertext and IV produced by KeyIndexTool.wrapGroupKey. The constructor, getters
 * and setters all pass the arrays through ByteUtil.clone. Lombok's @Data does not generate
 * accessors that already exist here.
 */
package com.huawei.wisesecurity.keyindex.service.meeting;

import com.huawei.wisesecurity.kfs.util.ByteUtil;

import lombok.Data;

@Data
public class WrappedGroupKey {
    public byte[] groupKeyEnc;
    public byte[] iv;

    public WrappedGroupKey(byte[] groupKeyEnc, byte[] iv) {
        this.groupKeyEnc = ByteUtil.clone(groupKeyEnc);
        this.iv = ByteUtil.clone(iv);
    }

    public byte[] getGroupKeyEnc() {
        return ByteUtil.clone(groupKeyEnc);
    }

    public void setGroupKeyEnc(byte[] groupKeyEnc) {
        this.groupKeyEnc = ByteUtil.clone(groupKeyEnc);
    }

    public byte[] getIv() {
        return ByteUtil.clone(iv);
    }

    public void setIv(byte[] iv) {
        this.iv = ByteUtil.clone(iv);
    }
}
