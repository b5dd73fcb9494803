/*
 * Turns a crypto version string such as "CC=1,SK=2" into a map from type code to an algorithm
 * object. It rejects any version above the SDK maximum from CryptoVersionUtil. fromString splits
 * the text, parses each number and passes each pair to parseCryptoVersionToMap, which fills the
 * cvMap of the instance being built. The raw text is kept alongside so it can be persisted
 * unchanged. The typed getters look up an entry and narrow it to the expected algorithm class.
 */
package com.huawei.wisesecurity.keyindex.config;

import com.huawei.wisesecurity.keyindex.crypto.CCEnum;
import com.huawei.wisesecurity.keyindex.crypto.CKEnum;
import com.huawei.wisesecurity.keyindex.crypto.MCEnum;
import com.huawei.wisesecurity.keyindex.crypto.SKEnum;
import com.huawei.wisesecurity.keyindex.crypto.ec.ECDHAlg;
import com.huawei.wisesecurity.keyindex.crypto.key.SecretKeyAlg;
import com.huawei.wisesecurity.keyindex.exception.KiException;
import unnamed.LogManager;
import com.huawei.wisesecurity.kfs.crypto.cipher.CipherAlg;

import java.util.HashMap;
import java.util.Map;

public class CryptoVersion {
    public static final String CRYPTO_VERSION_SPILT = "=";

    public static final String CRYPTO_VERSION_STR_SPILT = ",";

    public static final String TAG = "CryptoVersion";

    /**
     * Values are typed Object because each entry holds a different algorithm class; only the typed
     * getters narrow them.
     */
    public Map<String, Object> cvMap = new HashMap<String, Object>();

    /**
     * The exact string given to fromString. CryptoVersionUtil persists only this, so an instance
     * with an empty raw string is dropped on save.
     */
    public String rawCvStr;

    public CryptoVersion() {
    }

    public CryptoVersion(Map<String, Object> cvMap, String rawCvStr) {
        this.cvMap = cvMap;
        this.rawCvStr = rawCvStr;
    }

    public Map<String, Object> getCvMap() {
        return cvMap;
    }

    public void setCvMap(Map<String, Object> cvMap) {
        this.cvMap = cvMap;
    }

    public String getRawCvStr() {
        return rawCvStr;
    }

    public void setRawCvStr(String rawCvStr) {
        this.rawCvStr = rawCvStr;
    }

    /**
     * A missing key yields null, which fails the instanceof test. So an absent type and a type
     * mapped to another algorithm class both throw 7458000.
     */
    public CipherAlg getCipherAlgByType(String type) throws KiException {
        Object o = cvMap.get(type);
        if (o instanceof CipherAlg) {
            return (CipherAlg) o;
        }
        throw new KiException(7458000, "unsupported crypto version cipher type : " + type);
    }

    /**
     * Same lookup rule as getCipherAlgByType, narrowed to SecretKeyAlg.
     */
    public SecretKeyAlg getSecretKeyAlgByType(String type) throws KiException {
        Object o = cvMap.get(type);
        if (o instanceof SecretKeyAlg) {
            return (SecretKeyAlg) o;
        }
        throw new KiException(7458000, "unsupported crypto version secret key type : " + type);
    }

    /**
     * Same lookup rule as getCipherAlgByType, narrowed to ECDHAlg.
     */
    public ECDHAlg getECDHAlgByType(String type) throws KiException {
        Object o = cvMap.get(type);
        if (o instanceof ECDHAlg) {
            return (ECDHAlg) o;
        }
        throw new KiException(7458000, "unsupported crypto version ECDH type : " + type);
    }

    // Parses strings of the form "TYPE=version,TYPE=version,..."
    public static CryptoVersion fromString(String cryptoVersionStr) throws KiException {
        CryptoVersion cryptoVersion = new CryptoVersion();
        // String.split drops trailing empty pieces, so "CC=1," parses like "CC=1". An empty input
        // still yields one empty piece, which then fails the length check below.
        String[] cvTmpArray = cryptoVersionStr.split(CRYPTO_VERSION_STR_SPILT);
        for (String cv : cvTmpArray) {
            String[] items = cv.split(CRYPTO_VERSION_SPILT);
            // Rejects "CC", "CC=" (its trailing empty piece is dropped, leaving length 1) and
            // "CC=1=2" (length 3).
            if (items.length != 2) {
                throw new KiException(7458000, "cryptoVersion get error format");
            }
            String type = items[0];
            try {
                // Only NumberFormatException, as from "CC=a", is remapped to 7458000. A
                // KiException from parseCryptoVersionToMap, such as an unsupported version, passes
                // through unchanged.
                int version = Integer.parseInt(items[1]);
                parseCryptoVersionToMap(type, version, cryptoVersion);
            } catch (NumberFormatException e) {
                throw new KiException(7458000, "cryptoVersion get error format : version");
            }
        }
        // Set only after every piece has parsed, because any failure above throws before an
        // instance is returned.
        cryptoVersion.setRawCvStr(cryptoVersionStr);
        return cryptoVersion;
    }

    /**
     * Checks the requested version against the SDK maximum for that type, then stores the resolved
     * algorithm under the type code. A type repeated later in the same string overwrites the
     * earlier entry. With the SDK CC maximum of 1, "CC=2" throws 7460004 while "CC=1" stores
     * CCEnum.version2Alg(1).
     */
    public static void parseCryptoVersionToMap(String type, int version, CryptoVersion cryptoVersion)
            throws KiException {
        SDKCryptoVersion sdkCryptoVersion = CryptoVersionUtil.getSDKCryptoVersion();
        switch (type) {
            case "CC":
                if (sdkCryptoVersion.getCC() < version) {
                    throw new KiException(7460004, "crypto version CC not support");
                }
                cryptoVersion.cvMap.put(type, CCEnum.version2Alg(version));
                return;
            case "CK":
                if (sdkCryptoVersion.getCK() < version) {
                    throw new KiException(7460004, "crypto version CK not support");
                }
                cryptoVersion.cvMap.put(type, CKEnum.version2Alg(version));
                return;
            case "SK":
                if (sdkCryptoVersion.getSK() < version) {
                    throw new KiException(7460004, "crypto version SK not support");
                }
                cryptoVersion.cvMap.put(type, SKEnum.version2Alg(version));
                return;
            case "MC":
                if (sdkCryptoVersion.getMC() < version) {
                    throw new KiException(7460004, "crypto version MC not support");
                }
                cryptoVersion.cvMap.put(type, MCEnum.version2Alg(version));
                return;
            case "FC":
                if (sdkCryptoVersion.getFC() < version) {
                    throw new KiException(7460004, "crypto version FC not support");
                }
                cryptoVersion.cvMap.put(type, MCEnum.version2Alg(version));
                return;
            // Unknown codes, including SC, are only logged at debug level and never reach cvMap,
            // so the typed getters later throw for them.
            default:
                LogManager.getInstance().debug(TAG, "unsupported crypto version type : " + type);
        }
    }

    @Override
    public String toString() {
        return "CryptoVersion(cvMap=" + getCvMap() + ", rawCvStr=" + getRawCvStr() + ")";
    }
}
