/*
 * Holds uid, AT and serCountry for a public-key registration request, each required non-empty. uid
 * and serCountry are capped at 64 and AT at 1024; all three are plain strings stored and returned
 * as given.
 */
package com.huawei.wisesecurity.keyindex.entity.req;

import com.huawei.wisesecurity.kfs.validator.annotations.StringLengthRange;
import com.huawei.wisesecurity.kfs.validator.annotations.StringNotEmpty;

public class RegisterPubKeyReq extends BaseReq{

    @StringNotEmpty
    @StringLengthRange(max = 64)
    public String uid;

    @StringNotEmpty
    @StringLengthRange(max = 1024)
    public String AT;

    @StringNotEmpty
    @StringLengthRange(max = 64)
    public String serCountry;

    /**
     * Argument order matches field order: uid, AT, serCountry.
     */
    public RegisterPubKeyReq(String uid, String AT, String serCountry) {
        this.uid = uid;
        this.AT = AT;
        this.serCountry = serCountry;
    }

    public String getAT() {
        return AT;
    }

    public String getSerCountry() {
        return serCountry;
    }

    public String getUid() {
        return uid;
    }

    public void setAT(String AT) {
        this.AT = AT;
    }

    public void setSerCountry(String serCountry) {
        this.serCountry = serCountry;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public RegisterPubKeyReq(){

    }
}
