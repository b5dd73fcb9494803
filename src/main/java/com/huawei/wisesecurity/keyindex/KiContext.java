/*
 * Keeps one lazily created shared instance that holds the app context, the device id, the
 * configuration and the user info, and other code reads it through getContext(). Setup runs
 * setAppContext, then init(), which resolves the device id and loads the default config;
 * setConfig, setUserInfo and setAppId fill in the rest. getDeviceId fails until init has stored a
 * non-empty id.
 */
package com.huawei.wisesecurity.keyindex;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.wisesecurity.keyindex.config.CommonCfg;
import com.huawei.wisesecurity.keyindex.config.CryptoVersion;
import com.huawei.wisesecurity.keyindex.config.KiConfig;
import com.huawei.wisesecurity.keyindex.device.DeviceInfo;
import com.huawei.wisesecurity.keyindex.device.DeviceInfoFactory;
import com.huawei.wisesecurity.keyindex.exception.KiException;

import java.util.Map;

import lombok.Data;

/**
 * 提供使用到的上下文信息
 *
 */
public class KiContext {

    public static KiContext kiContext;

    public Context appContext;

    public Config config = new Config();

    public String deviceId;

    public UserInfo userInfo = new UserInfo();

    /**
     * Synchronized so that two threads calling this first at the same time still get the same
     * instance.
     */
    public static synchronized KiContext getContext() {
        if (kiContext == null) {
            kiContext = new KiContext();
        }
        return kiContext;
    }

    public Context getAppContext() {
        return appContext;
    }

    public CommonCfg getCommonCfg() {
        return config.getCommonCfg();
    }

    /**
     * Unknown service types raise KiException 7458000. The map must first be supplied by
     * setConfig, because Config starts with it null.
     */
    public CryptoVersion getCryptoVersion(String serviceType) throws KiException {
        if (!config.getCryptoVersionMap().containsKey(serviceType)) {
            throw new KiException(7458000,
                    "unsupported service type : " + serviceType);
        }
        return config.getCryptoVersionMap().get(serviceType);
    }

    public String getDeviceId() throws KiException {
        if (TextUtils.isEmpty(deviceId)) {
            throw new KiException(7458003,
                    "deviceId is null");
        }
        return deviceId;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Initializes and checks the device id before reading it. A KiException from either step
     * leaves deviceId unchanged and skips loading the default config.
     */
    public void init() throws KiException {
        DeviceInfo deviceInfo = DeviceInfoFactory.create();
        deviceInfo.initDeviceId();
        deviceInfo.checkDeviceId();
        this.deviceId = deviceInfo.getLocalDeviceId().getDeviceId();
        KiConfig.loadDefaultConfig();
    }

    public void setAppContext(Context appContext) throws KiException {
        if (appContext == null) {
            throw new KiException(7458000,
                    "appContext is null");
        }
        this.appContext = appContext;
    }

    public void setAppId(String appId) {
        userInfo.setAppId(appId);
    }

    public void setConfig(CommonCfg commonCfg, Map<String, CryptoVersion> cryptoVersionMap) {
        config.setCommonCfg(commonCfg);
        config.setCryptoVersionMap(cryptoVersionMap);
    }

    /**
     * Overwrites only uid and serCountry, so an appId set through setAppId is kept.
     */
    public void setUserInfo(String uid, String serCountry) {
        userInfo.setUid(uid);
        userInfo.setSerCountry(serCountry);
    }

    @Data
    private static class Config {
        public CommonCfg commonCfg;

        public Map<String, CryptoVersion> cryptoVersionMap;
    }

    @Data
    public static class UserInfo {
        public String uid;

        public String serCountry;

        public String appId;
    }

}
