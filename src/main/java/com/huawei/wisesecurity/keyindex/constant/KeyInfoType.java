/*
 * Lists the kinds of key info, each with an integer id, a name string equal to the constant's own
 * name, and an algorithm string. The three key pair kinds use EC and the work key uses
 * AES/GCM/NoPadding.
 */
package com.huawei.wisesecurity.keyindex.constant;

/**
 * keyInfo type
 */
public enum KeyInfoType {
    /**
     * local key pair
     */
    L_KEYPAIR(1, "L_KEYPAIR", "EC"),

    /**
     * M_KEYPAIR
     */
    M_KEYPAIR(2, "M_KEYPAIR", "EC"),

    /**
     * O_KEYPAIR
     */
    O_KEYPAIR(3, "O_KEYPAIR", "EC"),

    /**
     * work key
     */
    WORK_KEY(4, "WORK_KEY", "AES/GCM/NoPadding");

    public int id;

    public String name;

    public String algorithm;

    KeyInfoType(int id, String name, String algorithm) {
        this.id = id;
        this.name = name;
        this.algorithm = algorithm;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
