/*
 * Recovers from a device ID mismatch by wiping the local key-index database, config and device
 * info. When a Bundle is given, it then registers the public key again, using the transaction ID
 * and access token in that Bundle.
 */
package com.huawei.wisesecurity.keyindex.exception;

import android.os.Bundle;

import com.huawei.wisesecurity.keyindex.config.KiConfig;
import com.huawei.wisesecurity.keyindex.dao.KeyInfoDBHelper;
import com.huawei.wisesecurity.keyindex.device.DeviceInfoFactory;
import com.huawei.wisesecurity.keyindex.log.LogKi;
import com.huawei.wisesecurity.keyindex.service.registerkey.DefaultRegisterKeyHandler;
import com.huawei.wisesecurity.keyindex.service.registerkey.RegisterKeyHandler;

/**
 * device mismatch handler, clear all kd data and report pub key to cloud
 *
 */
public class DeviceIdMisMatchHandler implements Handler {
    public static final String TAG = "DeviceIdMisMatchHandler";

    @Override
    public void handle(Bundle param) {
        // Any failure, whether in the wipe or in registration, is only logged and never reaches
        // the caller.
        try {
            // The three clears run in order; if one throws, the catch skips the rest, including
            // registration.
            KeyInfoDBHelper.clearData();
            KiConfig.clearData();
            DeviceInfoFactory.create().clear();
            LogKi.i(TAG, "device mismatch clear data OK");

            // With a null Bundle the data is still wiped but no public key is sent.
            if (param != null) {
                final String transactionId = param.getString("transactionId");
                final String accessToken = param.getString("accessToken");

                final RegisterKeyHandler handler = new DefaultRegisterKeyHandler(transactionId, accessToken);
                // init runs before registerPubKey on the same handler.
                handler.init();
                handler.registerPubKey();
            }
        } catch (Exception e) {
            LogKi.e(TAG, "handle keyIndex exception [DeviceIdMisMatch] with error : " + e.getMessage());
        }
    }
}
