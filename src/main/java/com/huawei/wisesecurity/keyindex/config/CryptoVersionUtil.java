/*
 * Persists and restores crypto version maps in preferences, and supplies the SDK's maximum
 * supported version per crypto type. Saving keeps only each entry's raw version string, written as
 * a JSON object keyed like the input map. Loading reads that JSON and rebuilds every entry through
 * CryptoVersion.fromString, so stored versions are re-checked against the current SDK table. The
 * SDK table itself can also be stored as JSON and read back as raw text.
 */
package com.huawei.wisesecurity.keyindex.config;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.huawei.wisesecurity.keyindex.KiContext;
import com.huawei.wisesecurity.keyindex.exception.KiException;
import com.huawei.wisesecurity.keyindex.utils.JSONUtil;
import com.huawei.wisesecurity.keyindex.utils.KiPreference;

import java.util.HashMap;
import java.util.Map;

public class CryptoVersionUtil {

    /**
     * Preference key holding the JSON object of raw version strings.
     */
    public static final String CRYPTO_VERSION_KEY = "keyindex.cryptoversion";
    // Supported versions in order: SK, CC, CK, MC, SC, FC
    public static final SDKCryptoVersion SDK_CRYPTO_VERSION_V1 = new SDKCryptoVersion(3, 1, 2, 1, 2, 1);
    public static final String SDK_CRYPTO_VERSION_KEY = "keyindex.sdkcryptoversion";

    /**
     * Entries whose raw string is null or empty are not written, so they are absent after the next
     * load.
     */
    public static void saveCryptoVersion(Map<String, CryptoVersion> cryptoVersion) {
        Map<String, String> cryptoVersionStrMap = genStringMapFromCryptoVersion(cryptoVersion);
        KiPreference.putString(KiContext.getContext().getAppContext(),
                CRYPTO_VERSION_KEY, JSONUtil.toJson(cryptoVersionStrMap));
    }

    /**
     * Overwrites any previously stored table with the current one in JSON form.
     */
    public static void updateLocalSDKCryptoVersion() {
        KiPreference.putString(KiContext.getContext().getAppContext(),
                SDK_CRYPTO_VERSION_KEY, getSDKCryptoVersionStr());
    }

    /**
     * Returns null when nothing or an empty string is stored, but an empty map when the stored
     * object has no usable entries, so callers must handle both. It throws KiException when a
     * stored string no longer parses or exceeds the current SDK table.
     */
    public static Map<String, CryptoVersion> getLocalCryptoVersion() throws KiException {
        String localCryptoVersionStr = KiPreference.getString(KiContext.getContext().getAppContext(),
                CRYPTO_VERSION_KEY, "");
        if (TextUtils.isEmpty(localCryptoVersionStr)) {
            return null;
        }
        Map<String, String> cryptoVersionInputMap = JSONUtil.fromJson(localCryptoVersionStr,
                new TypeToken<Map<String, String>>() {
                }.getType());
        return genCryptoVersionFromStringMap(cryptoVersionInputMap);
    }

    /**
     * Returns an empty string when no table was ever stored.
     */
    public static String getLocalSDKCryptoVersionStr() {
        return KiPreference.getString(KiContext.getContext().getAppContext(),
                SDK_CRYPTO_VERSION_KEY, "");
    }

    public static Map<String, String> genStringMapFromCryptoVersion(Map<String, CryptoVersion> cryptoVersion) {
        Map<String, String> cryptoVersionStrMap = new HashMap<String, String>();
        for (Map.Entry<String, CryptoVersion> versionEntry : cryptoVersion.entrySet()) {
            String rawCvStr = versionEntry.getValue().getRawCvStr();
            // TextUtils.isEmpty is true for both null and zero-length strings.
            if (TextUtils.isEmpty(rawCvStr)) {
                continue;
            }
            cryptoVersionStrMap.put(versionEntry.getKey(), rawCvStr);
        }
        return cryptoVersionStrMap;
    }

    public static Map<String, CryptoVersion> genCryptoVersionFromStringMap(Map<String, String> cryptoVersionStrMap)
            throws KiException {
        Map<String, CryptoVersion> cryptoVersionMap = new HashMap<String, CryptoVersion>();
        // One bad entry aborts the whole conversion through the exception from fromString, so no
        // partial map is returned.
        for (Map.Entry<String, String> versionStrEntry : cryptoVersionStrMap.entrySet()) {
            String cryptoVersionStr = versionStrEntry.getValue();
            if (TextUtils.isEmpty(cryptoVersionStr)) {
                continue;
            }
            CryptoVersion cryptoVersion = CryptoVersion.fromString(cryptoVersionStr);
            cryptoVersionMap.put(versionStrEntry.getKey(), cryptoVersion);
        }
        return cryptoVersionMap;
    }

    /**
     * Returns the same V1 table on every API level, so the limits are SK 3, CC 1, CK 2, MC 1, SC 2
     * and FC 1.
     */
    public static SDKCryptoVersion getSDKCryptoVersion() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return SDK_CRYPTO_VERSION_V1;
        } else {
            return SDK_CRYPTO_VERSION_V1;
        }
    }

    public static String getSDKCryptoVersionStr() {
        return JSONUtil.toJson(getSDKCryptoVersion());
    }
}
