// Stand-in for the KFS crypto library's digest algorithm enum (vendor SDK, not served by a registry).
package com.huawei.wisesecurity.kfs.crypto.digest;

public enum DigestAlg {
    SHA256("SHA-256");

    private final String jcaName;

    DigestAlg(String jcaName) {
        this.jcaName = jcaName;
    }

    public String getJcaName() {
        return jcaName;
    }
}
