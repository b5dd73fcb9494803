/*
 * Holds a local group key and a public-key string for a wrap request; both must be non-empty, the
 * key at most 1024 and publicKeys at most 20000000 long. The fields mirror GenerateGroupKeyReq,
 * except that a local group key takes the place of serviceType.
 */
package com.huawei.wisesecurity.keyindex.entity.req;

import com.huawei.wisesecurity.kfs.validator.annotations.StringLengthRange;
import com.huawei.wisesecurity.kfs.validator.annotations.StringNotEmpty;

public class WrapGroupKeyReq extends BaseReq{
    @StringNotEmpty
    @StringLengthRange(max = 1024)
    public String localGroupKey;

    @StringLengthRange(max = 20000000)
    @StringNotEmpty
    public String publicKeys;

    public WrapGroupKeyReq(String localGroupKey, String publicKeys) {
        this.localGroupKey = localGroupKey;
        this.publicKeys = publicKeys;
    }

    public String getLocalGroupKey() {
        return localGroupKey;
    }

    public String getPublicKeys() {
        return publicKeys;
    }

    public void setLocalGroupKey(String localGroupKey) {
        this.localGroupKey = localGroupKey;
    }

    public void setPublicKeys(String publicKeys) {
        this.publicKeys = publicKeys;
    }

    public WrapGroupKeyReq(){

    }
}
