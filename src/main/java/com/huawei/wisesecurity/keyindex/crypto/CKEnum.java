/*
 * Maps a numeric version to a SecretKeyAlg through a table built once when the class loads.
 * Version 1 selects LEN_128, version 2 selects LEN_256, and any other version is rejected.
 */
package com.huawei.wisesecurity.keyindex.crypto;

import com.huawei.wisesecurity.keyindex.crypto.key.SecretKeyAlg;
import com.huawei.wisesecurity.keyindex.exception.KiException;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * CKEnum
 */
public enum CKEnum {
    /**
     * LEN_128
     */
    LEN_128(1, SecretKeyAlg.LEN_128),

    /**
     * LEN_256.
     */
    LEN_256(2, SecretKeyAlg.LEN_256);

    public int version;

    public SecretKeyAlg secretKeyAlg;

    /**
     * The static block below fills this from every constant, keyed by version. A duplicate version
     * would keep only the later constant's algorithm.
     */
    public static Map<Integer, SecretKeyAlg> MAPPING = new HashMap<>();

    CKEnum(int version, SecretKeyAlg secretKeyAlg) {
        this.version = version;
        this.secretKeyAlg = secretKeyAlg;
    }

    static {
        for (CKEnum cke : EnumSet.allOf(CKEnum.class)) {
            MAPPING.put(cke.version, cke.secretKeyAlg);
        }
    }

    /**
     * version to secret key algorithm
     *
     * @param version parameter
     * @return secret key algorithm
     * @throws KiException KiException
     */
    public static SecretKeyAlg version2Alg(int version) throws KiException {
        // Unknown versions, such as 0 or 3, raise KiException, so callers never get a null
        // algorithm back.
        if (!MAPPING.containsKey(version)) {
            throw new KiException(7458000, "CK value not supported");
        }
        return MAPPING.get(version);
    }
}
