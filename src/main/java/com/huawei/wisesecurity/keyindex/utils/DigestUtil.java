/*
 * Hashes a UTF-8 string with SHA-256 through the KFS digest handler and returns the hex form in
 * upper case; a crypto failure is wrapped in a KiException.
 */
package com.huawei.wisesecurity.keyindex.utils;

import com.huawei.wisesecurity.keyindex.exception.KiException;
import com.huawei.wisesecurity.kfs.crypto.digest.DigestAlg;
import com.huawei.wisesecurity.kfs.crypto.digest.KfsDigest;
import com.huawei.wisesecurity.kfs.exception.CryptoException;

import java.util.Locale;

public class DigestUtil {

    /**
     * @param data utf8String
     * @return upper-case SHA-256 hex digest
     */
    public static String digestHex(String data) throws KiException {
        try {
            // Locale.US makes the case conversion independent of the device's default locale.
            return KfsDigest.getDigestHandler(DigestAlg.SHA256).from(data).digestHex().toUpperCase(Locale.US);
        } catch (CryptoException e) {
            throw new KiException(7458003, "digest data get exception, " + e.getMessage());
        }
    }

}
