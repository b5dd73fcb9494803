/*
 * Static configuration and bookkeeping helpers backed by the app's preferences and assets.
 * loadDefaultConfig reads the bundled JSON asset into the two default fields, and setDefaultConfig
 * hands those fields to KiContext, so the load must run first or the context receives nulls. Other
 * helpers save and read the common config, record the last access time, and hand out increasing
 * counters. One global counter serves key aliases; a separate counter per alias, keyed by the
 * alias digest, serves key indexes. Every helper reaches storage through KiContext's app context,
 * so that context must exist before any call.
 */
package com.huawei.wisesecurity.keyindex.config;

import android.text.TextUtils;

import com.huawei.wisesecurity.keyindex.KiContext;
import com.huawei.wisesecurity.keyindex.exception.KiException;
import unnamed.LogManager;
import com.huawei.wisesecurity.keyindex.remote.entity.ConfigResponse;
import com.huawei.wisesecurity.keyindex.utils.DigestUtil;
import com.huawei.wisesecurity.keyindex.utils.JSONUtil;
import com.huawei.wisesecurity.keyindex.utils.KiPreference;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class KiConfig {
    public static final String TAG = "KiConfig";

    public static final String DEFAULT_CONFIG_FILENAME = "keyindex-config.json";

    public static final String LAST_ACCESS_TIME_KEY = "keyindex.lat";

    public static final String COMMON_CONFIG_KEY = "keyindex.commonconfig";

    public static final String ALIAS_PREFIX = "KeyIndexAlias";

    public static final String KEY_IDX_KEY_PREFIX = "keyindex.keyidx";

    public static final String ALIAS_KEY = "keyindex.alias";

    public static final int ALIAS_INDEX_DEFAULT = 0;

    public static final int KEY_IDX_DEFAULT = 0;

    public static final int LAST_ACCESS_TIME_DEFAULT = 0;

    /**
     * Null until loadDefaultConfig assigns it.
     */
    public static CommonCfg DEFAULT_COMMON_CFG;

    /**
     * Null until loadDefaultConfig assigns it.
     */
    public static Map<String, CryptoVersion> DEFAULT_CRYPTO_VERSION;

    /**
     * Joins lines without separators, so line breaks vanish; JSON content still parses this way.
     * Any IOException, including a missing asset, is logged and rethrown as 7458003.
     * Try-with-resources closes both streams on either path.
     */
    public static String getAssetsText(String fileName) throws KiException {
        try (InputStream fin = KiContext.getContext().getAppContext().getAssets().open(fileName);
             BufferedReader in = new BufferedReader(new InputStreamReader(fin, StandardCharsets.UTF_8))) {
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = in.readLine()) != null) {
                stringBuilder.append(line);
            }
            return stringBuilder.toString();
        } catch (IOException e) {
            String errMsg = "open default config file failed, fileName:" + fileName;
            LogManager.getInstance().error(TAG, errMsg);
            throw new KiException(7458003, errMsg);
        }
    }

    public static void loadDefaultConfig() throws KiException {
        // The literal equals DEFAULT_CONFIG_FILENAME.
        String text = getAssetsText("keyindex-config.json");
        ConfigResponse configResponse = JSONUtil.fromJson(text, ConfigResponse.class);
        DEFAULT_COMMON_CFG = configResponse.getCommonCfg();
        // A bad crypto entry throws here after DEFAULT_COMMON_CFG is already assigned, leaving the
        // crypto default at its previous value.
        DEFAULT_CRYPTO_VERSION = CryptoVersionUtil.genCryptoVersionFromStringMap(configResponse.getCryptoCfg());
        LogManager.getInstance().info(TAG, "load default config OK");
    }

    public static void saveCommonCfg(CommonCfg commonCfg) {
        KiPreference.putString(KiContext.getContext().getAppContext(),
                COMMON_CONFIG_KEY, JSONUtil.toJson(commonCfg));
    }

    public static void setDefaultConfig() {
        KiContext.getContext().setConfig(DEFAULT_COMMON_CFG, DEFAULT_CRYPTO_VERSION);
    }

    public static void clearData() {
        KiPreference.clear(KiContext.getContext().getAppContext());
    }

    /**
     * Milliseconds since the epoch as written by updateLastAccessTime, or 0 if it has never run.
     */
    public static long getLastAccessTime() {
        return KiPreference.getLong(KiContext.getContext().getAppContext(),
                LAST_ACCESS_TIME_KEY, LAST_ACCESS_TIME_DEFAULT);
    }

    public static void updateLastAccessTime() {
        KiPreference.putLong(KiContext.getContext().getAppContext(),
                LAST_ACCESS_TIME_KEY, System.currentTimeMillis());
    }

    /**
     * Returns null when no common config has been saved.
     */
    public static CommonCfg getLocalCommonCfg() throws KiException {
        String commonCfgStr = KiPreference.getString(KiContext.getContext().getAppContext(),
                COMMON_CONFIG_KEY, "");
        if (TextUtils.isEmpty(commonCfgStr)) {
            return null;
        }
        return JSONUtil.fromJson(commonCfgStr, CommonCfg.class);
    }

    /**
     * Increments before reading, so on a fresh store the first alias is "KeyIndexAlias1", then
     * "KeyIndexAlias2", and so on.
     */
    public static String generateAlias() {
        updateIndex(ALIAS_KEY, ALIAS_INDEX_DEFAULT);
        return ALIAS_PREFIX + getCurrentIndex(ALIAS_KEY, ALIAS_INDEX_DEFAULT);
    }

    /**
     * The counter key is the prefix plus the hex digest of the alias, so each alias counts
     * independently from 1. The digest call may throw KiException.
     */
    public static int generateKeyIdx(String alias) throws KiException {
        String hashKey = DigestUtil.digestHex(alias);
        updateIndex(KEY_IDX_KEY_PREFIX + hashKey, KEY_IDX_DEFAULT);
        return getCurrentIndex(KEY_IDX_KEY_PREFIX + hashKey, KEY_IDX_DEFAULT);
    }

    /**
     * Read, add one, write back. Past Integer.MAX_VALUE the stored value wraps to a negative
     * number.
     */
    public static void updateIndex(String key, int defaultValue) {
        int oldIndex = getCurrentIndex(key, defaultValue);
        int newIndex = oldIndex + 1;
        KiPreference.putInt(KiContext.getContext().getAppContext(), key, newIndex);
    }

    public static int getCurrentIndex(String key, int defaultValue) {
        return KiPreference.getInt(KiContext.getContext().getAppContext(), key, defaultValue);
    }

}
