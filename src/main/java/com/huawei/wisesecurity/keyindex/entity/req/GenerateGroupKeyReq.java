/*
 * Holds the service type and public-key string of a group key generation request, both required
 * non-empty. The length limits differ widely: serviceType is capped at 64 while publicKeys may
 * reach 20000000.
 */
package com.huawei.wisesecurity.keyindex.entity.req;

import com.huawei.wisesecurity.kfs.validator.annotations.StringLengthRange;
import com.huawei.wisesecurity.kfs.validator.annotations.StringNotEmpty;

public class GenerateGroupKeyReq extends BaseReq{
    @StringNotEmpty
    @StringLengthRange(max = 64)
    public String serviceType;

    @StringLengthRange(max = 20000000)
    @StringNotEmpty
    public String publicKeys;

    public GenerateGroupKeyReq(String serviceType, String publicKeys) {
        this.serviceType = serviceType;
        this.publicKeys = publicKeys;
    }

    public String getPublicKeys() {
        return publicKeys;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setPublicKeys(String publicKeys) {
        this.publicKeys = publicKeys;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * Leaves both fields null, so they must be set before the constraints are checked.
     */
    public GenerateGroupKeyReq(){

    }
}
