/*
 * Maps a numeric version to a CipherAlg through a table built once when the class loads. Version 1
 * is the only entry; it selects AES_GCM and carries the matching JCE transformation name.
 */
package com.huawei.wisesecurity.keyindex.crypto;

import com.huawei.wisesecurity.keyindex.exception.KiException;
import com.huawei.wisesecurity.kfs.crypto.cipher.CipherAlg;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * MCEnum
 */
public enum MCEnum {
    /**
     * AES_GCM
     */
    AES_GCM(1, CipherAlg.AES_GCM, "AES/GCM/NoPadding");

    public int version;

    public CipherAlg cipherAlg;

    public String name;

    /**
     * The static block below fills this from every constant, keyed by version. A duplicate version
     * would keep only the later constant's algorithm.
     */
    public static Map<Integer, CipherAlg> MAPPING = new HashMap<>();

    MCEnum(int version, CipherAlg cipherAlg, String name) {
        this.version = version;
        this.cipherAlg = cipherAlg;
        this.name = name;
    }

    static {
        for (MCEnum mce : EnumSet.allOf(MCEnum.class)) {
            MAPPING.put(mce.version, mce.cipherAlg);
        }
    }

    /**
     * version to cipher algorithm
     *
     * @param version parameter
     * @return cipher algorithm
     * @throws KiException KiException
     */
    public static CipherAlg version2Alg(int version) throws KiException {
        // Any version other than those in the table, for example 0 or 2, raises KiException
        // instead of returning null.
        if (!MAPPING.containsKey(version)) {
            throw new KiException(7458000, "CC value not supported");
        }
        return MAPPING.get(version);
    }
}
