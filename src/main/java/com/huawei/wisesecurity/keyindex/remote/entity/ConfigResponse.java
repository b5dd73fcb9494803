package com.huawei.wisesecurity.keyindex.remote.entity;

import com.huawei.wisesecurity.keyindex.config.CommonCfg;

import java.util.Map;

import lombok.Data;

/**
 * Config response.
 */
@Data
public class ConfigResponse {

    /**
     * Common configuration.
     */
    public CommonCfg commonCfg;
    /**
     * Encryption configuration.
     */
    public Map<String, String> cryptoCfg;

    /**
     * Gets common configuration.
     *
     * @return commonCfg, config details
     */
    public CommonCfg getCommonCfg() {
        return commonCfg;
    }

    /**
     * Sets common configuration.
     *
     * @param commonCfg config details
     */
    public void setCommonCfg(CommonCfg commonCfg) {
        this.commonCfg = commonCfg;
    }

    /**
     * Gets encryption configuration.
     *
     * @return cryptoCfg, config details
     */
    public Map<String, String> getCryptoCfg() {
        // Returns the stored map itself, not a copy, so changes made by the caller alter this
        // response. Null until it is set.
        return cryptoCfg;
    }

    /**
     * Sets encryption configuration.
     *
     * @param cryptoCfg config details
     */
    public void setCryptoCfg(Map<String, String> cryptoCfg) {
        // Keeps the caller's map by reference; later edits to that map show through getCryptoCfg.
        this.cryptoCfg = cryptoCfg;
    }
}
