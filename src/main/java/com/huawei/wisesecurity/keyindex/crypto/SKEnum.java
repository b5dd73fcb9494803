/*
 * Maps a numeric version to the ECDHAlg whose exchange count KiSessionKey uses. Version 1 selects
 * SINGLE, 2 selects EXCHANGE_TWICE and 3 selects EXCHANGE_FOURTH, and all three are described as
 * Curve25519.
 */
package com.huawei.wisesecurity.keyindex.crypto;

import com.huawei.wisesecurity.keyindex.crypto.ec.ECDHAlg;
import com.huawei.wisesecurity.keyindex.exception.KiException;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * SKEnum
 */
public enum SKEnum {
    /**
     * SINGLE
     */
    SINGLE(1, ECDHAlg.SINGLE, "ECDH Curve25519"),

    /**
     * TWICE.
     */
    TWICE(2, ECDHAlg.EXCHANGE_TWICE, "ECDH Curve25519"),

    /**
     * FORTH.
     */
    FORTH(3, ECDHAlg.EXCHANGE_FOURTH, "ECDH Curve25519");

    public int version;

    public ECDHAlg ecdhAlg;

    public String name;

    /**
     * The static block below fills this once from every constant, keyed by version. A duplicate
     * version would keep only the later constant's algorithm.
     */
    public static Map<Integer, ECDHAlg> MAPPING = new HashMap<>();

    SKEnum(int version, ECDHAlg ecdhAlg, String name) {
        this.version = version;
        this.ecdhAlg = ecdhAlg;
        this.name = name;
    }

    static {
        for (SKEnum ske : EnumSet.allOf(SKEnum.class)) {
            MAPPING.put(ske.version, ske.ecdhAlg);
        }
    }

    /**
     * version to ecdh algorithm
     *
     * @param version parameter
     * @return ecdh algorithm
     * @throws KiException KiException
     */
    public static ECDHAlg version2Alg(int version) throws KiException {
        // A version outside the table, for example 0 or 4, raises KiException rather than
        // returning null.
        if (!MAPPING.containsKey(version)) {
            throw new KiException(7458000, "SK value not supported");
        }
        return MAPPING.get(version);
    }
}
