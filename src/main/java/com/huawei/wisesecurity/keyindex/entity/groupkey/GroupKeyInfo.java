/*
 * Encrypted group key text with the indices of the public keys used for it.
 */
package com.huawei.wisesecurity.keyindex.entity.groupkey;

import com.huawei.wisesecurity.keyindex.entity.ParamCheckEntity;
import com.huawei.wisesecurity.kfs.validator.annotations.StringLengthRange;
import com.huawei.wisesecurity.kfs.validator.annotations.StringNotEmpty;

import lombok.Getter;
import lombok.Setter;

/**
 * 加密的组密钥
 */
@Getter
@Setter
public class GroupKeyInfo extends ParamCheckEntity {
    @StringNotEmpty
    @StringLengthRange(max = 128)
    public String groupKeyEnc;

    /**
     * Index of the one-time key, unvalidated like mpkIdx.
     */
    public int opkIdx;

    /**
     * Index of the root key.
     */
    public int mpkIdx;
}
