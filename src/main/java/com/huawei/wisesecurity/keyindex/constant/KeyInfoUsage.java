package com.huawei.wisesecurity.keyindex.constant;

/**
 * What a stored key is for: the device's long-term, middle-term and one-time key pairs, and the two work keys that
 * encrypt the private keys and the local group keys.
 */
public enum KeyInfoUsage {
    L_KEYPAIR(1, "long-term key pair"),

    M_KEYPAIR(2, "middle-term key pair"),

    O_KEYPAIR(3, "one-time key pair"),

    ENCRYPT_SK(4, "private key work key"),

    ENCRYPT_GROUP_KEY(5, "group key work key");

    public int id;

    public String description;

    KeyInfoUsage(int id, String description) {
        this.id = id;
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }
}
