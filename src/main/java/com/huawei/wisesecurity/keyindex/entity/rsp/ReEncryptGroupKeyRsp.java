/*
 * Returns a local group key string; because the constructor is explicit, Java supplies no
 * no-argument form.
 */
package com.huawei.wisesecurity.keyindex.entity.rsp;

import lombok.Data;

@Data
public class ReEncryptGroupKeyRsp {
    public String localGroupKey;

    public ReEncryptGroupKeyRsp(String localGroupKey) {
        this.localGroupKey = localGroupKey;
    }
}
