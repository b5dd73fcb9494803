/*
 * Provides a device identifier, preferring the Android secure-settings ANDROID_ID and falling back
 * to a random UUID kept in its own shared-preferences file. initDeviceId must run first: through
 * KiPreference it records the chosen id type and value once, and later calls leave that record
 * alone. checkDeviceId then re-reads the id of the recorded type and compares it with the record,
 * so a changed ANDROID_ID or a regenerated UUID shows up as a mismatch. clear and getUUID open the
 * same preferences file from the same storage context, so clear discards the generated UUID.
 */
package com.huawei.wisesecurity.keyindex.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.huawei.wisesecurity.keyindex.KiContext;
import com.huawei.wisesecurity.keyindex.exception.KiException;
import com.huawei.wisesecurity.keyindex.utils.KiPreference;

import java.util.Locale;
import java.util.UUID;

/**
 * 设备信息，用于获取ssaid/uuid。首选SSAID(setting_secure_android_id)作为设备唯一标识，
 * 无法获取时，选择用UUID作为标识。首次初始化时使用的标识类型会被记录，以后按该类型获取设备标识进行校验。
 */

public class SSAIDDeviceInfo implements DeviceInfo {
    /**
     * Default returned by getLocalDeviceId before initDeviceId has stored anything; initDeviceId
     * and checkDeviceId treat it as nothing recorded.
     */
    public static final int DEVICE_TYPE_UNKNOWN = -1;

    public static final int DEVICE_TYPE_SSAID = 1;

    public static final int DEVICE_TYPE_UUID = 2;

    /**
     * File that getUUID and clear both use for the generated UUID.
     */
    public static final String PREFERENCES_NAME = "com.huawei.wisesecurity.DeviceId";

    public static final String UUID_KEY = "UUID";

    public static final String DEVICE_ID_TYPE_KEY = "keyindex.devicetype";

    public static final String DEVICE_ID_KEY = "keyindex.deviceid";

    /**
     * 获取最优设备标识 (SSAID)，SSAID为空时使用UUID
     *
     * @return id(SSAID/UUID) type
     */
    @Override
    public UniqueId getDeviceId() {
        UniqueId uniqueId = getSSAID();
        // TextUtils.isEmpty covers both a null ANDROID_ID, which getSSAID keeps as null, and an
        // empty one; either way the UUID is used, so the returned type is always SSAID or UUID.
        if (TextUtils.isEmpty(uniqueId.getDeviceId())) {
            uniqueId = getUUID();
        }
        return uniqueId;
    }

    /**
     * 读取本地Preference存储中记录的设备标识，类型缺省值为-1，由initDeviceId写入
     *
     * @return id(SSAID/UUID) type
     */
    @Override
    public UniqueId getLocalDeviceId() {
        Context context = KiContext.getContext().getAppContext();
        // 获取标识类型
        int deviceIdType = KiPreference.getInt(context, DEVICE_ID_TYPE_KEY, DEVICE_TYPE_UNKNOWN);
        // 获取标识
        String deviceId = KiPreference.getString(context, DEVICE_ID_KEY, "");
        return new UniqueId(deviceIdType, deviceId);
    }

    /**
     * 已记录设备标识则保留，否则获取并记住本次设备标识
     */
    @Override
    public void initDeviceId() {
        // Any stored type other than -1 means an id was already recorded; returning keeps the
        // first choice, so an SSAID that becomes readable after a UUID was recorded does not
        // replace it.
        if (getLocalDeviceId().getDeviceIdType() != DEVICE_TYPE_UNKNOWN) {
            return;
        }
        UniqueId uniqueId = getDeviceId();
        Context context = KiContext.getContext().getAppContext();
        // 记住 设备标识类型
        KiPreference.putInt(context, DEVICE_ID_TYPE_KEY, uniqueId.getDeviceIdType());
        // 记住 本次设备标识
        KiPreference.putString(context, DEVICE_ID_KEY, uniqueId.getDeviceId());
    }

    /**
     * 获取指定设备标识
     *
     * @param deviceIdType deviceIdType
     * @return id(SSAID/UUID)
     * @throws KiException KiException
     */
    @Override
    public UniqueId getDeviceId(int deviceIdType) throws KiException {
        UniqueId uniqueId = null;
        switch (deviceIdType) {
            case DEVICE_TYPE_SSAID:
                uniqueId = getSSAID();
                break;
            case DEVICE_TYPE_UUID:
                uniqueId = getUUID();
                break;
            default:
                // Covers DEVICE_TYPE_UNKNOWN and any other value, e.g. -1 or 3 both throw 7458003.
                throw new KiException(7458003, "unsupported deviceIdType");
        }
        return uniqueId;
    }

    @Override
    public void clear() {
        Context context = KiContext.getContext().getAppContext();
        // From API 24 the device-protected context is used, as in getUUID, so the file cleared is
        // the one the UUID was written to.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context = context.createDeviceProtectedStorageContext();
        } else {
            context = context.getApplicationContext();
        }
        SharedPreferences mPrefs = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        mPrefs.edit().clear().apply();
    }

    @SuppressLint("HardwareIds")
    private UniqueId getSSAID() {
        Context context = KiContext.getContext().getAppContext();
        String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (android_id != null) {
            // Upper-casing with Locale.US gives the same text whatever the device locale, so the
            // value compared in checkDeviceId stays stable.
            android_id = android_id.toUpperCase(Locale.US);
        }
        return new UniqueId(DEVICE_TYPE_SSAID, android_id);
    }

    private UniqueId getUUID() {
        Context context = KiContext.getContext().getAppContext();
        // Device-protected storage on API 24 and later can be read before the user unlocks the
        // device; older versions use the application context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context = context.createDeviceProtectedStorageContext();
        } else {
            context = context.getApplicationContext();
        }
        SharedPreferences mPrefs = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        String uuid = mPrefs.getString(UUID_KEY, "");
        // Empty on first use or after clear(); a new random UUID is generated, upper-cased and
        // saved with apply(), which writes asynchronously while the value is returned at once.
        if (TextUtils.isEmpty(uuid)) {
            // 首次生成并保存
            uuid = UUID.randomUUID().toString().toUpperCase(Locale.US);
            mPrefs.edit().putString(UUID_KEY, uuid).apply();
        }
        return new UniqueId(DEVICE_TYPE_UUID, uuid);
    }

    /**
     * 按本地记录的标识类型重新获取设备标识，与本地记录的标识不一致时需要上游reInit
     *
     * @throws KiException checkDeviceId Exception
     */
    @Override
    public void checkDeviceId() throws KiException {
        UniqueId localDeviceId = getLocalDeviceId();
        // With nothing recorded the check passes without comparing.
        if (localDeviceId.getDeviceIdType() != DEVICE_TYPE_UNKNOWN) {
            UniqueId uniqueId = getDeviceId(localDeviceId.getDeviceIdType());
            // Example: recorded type 2 with UUID A; after clear(), getUUID creates UUID B, A
            // differs from B, and 7460001 tells the caller to reinitialise.
            if (!(localDeviceId.getDeviceId()).equals(uniqueId.getDeviceId())) {
                throw new KiException(7460001, "device id mismatch, need reInit");
            }
        }
    }
}
