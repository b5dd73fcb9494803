// Stand-in for the KFS crypto library's signature algorithm enum (vendor SDK, not served by a registry).
package com.huawei.wisesecurity.kfs.crypto.signer;

public enum SignAlg {
    HMAC_SHA256("HmacSHA256");

    private final String jcaName;

    SignAlg(String jcaName) {
        this.jcaName = jcaName;
    }

    public String getJcaName() {
        return jcaName;
    }
}
