/*
 * Holds one wrapped group key string for a re-encryption request, required non-empty and at most
 * 2048 long.
 */
package com.huawei.wisesecurity.keyindex.entity.req;

import com.huawei.wisesecurity.keyindex.exception.KiException;
import com.huawei.wisesecurity.kfs.validator.annotations.StringLengthRange;
import com.huawei.wisesecurity.kfs.validator.annotations.StringNotEmpty;

public class ReEncryptGroupKeyReq extends BaseReq{

    @StringNotEmpty
    @StringLengthRange(max = 2048)
    public String wrappedGroupKey;

    public ReEncryptGroupKeyReq(String wrappedGroupKey) {
        this.wrappedGroupKey = wrappedGroupKey;
    }
    /**
     * Adds no checks of its own: it only delegates to BaseReq.checkParam, which may throw
     * KiException.
     */
    @Override
    public void checkParam() throws KiException {
        super.checkParam();
    }
    public String getWrappedGroupKey() {
        return wrappedGroupKey;
    }

    public void setWrappedGroupKey(String wrappedGroupKey) {
        this.wrappedGroupKey = wrappedGroupKey;
    }

    public ReEncryptGroupKeyReq(){

    }

}
