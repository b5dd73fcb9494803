/*
 * Lazily opens one SharedPreferences file named "keyindex" and reuses it for all reads and writes.
 * Every put goes through apply, so it changes memory at once and writes to disk asynchronously. On
 * Android N and later the file lives in device-protected storage, so it can be read before the
 * user first unlocks the device.
 */
package com.huawei.wisesecurity.keyindex.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public class KiPreference {
    /**
     * Cached after the first getInstance call, so the context passed on later calls is ignored.
     */
    public static SharedPreferences sp;
    public static final String FILE_NAME = "keyindex";

    /**
     * synchronized ensures that only one SharedPreferences is opened when threads race on first
     * use.
     */
    public static synchronized SharedPreferences getInstance(Context context) {
        if (null == sp) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                sp = context.createDeviceProtectedStorageContext().getSharedPreferences(FILE_NAME,
                    Context.MODE_PRIVATE);
            } else {
                sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            }
        }
        return sp;
    }

    public static void clear(Context context) {
        // Removes every entry in the file, including entries that other code wrote under this file
        // name.
        getInstance(context).edit().clear().apply();
    }

    /**
     * 保存String类型的数据
     */
    public static void putString(Context context, String key, String value) {

        getInstance(context).edit().putString(key, value).apply();
    }

    /**
     * 获取保存的String类型的数据
     */
    public static String getString(Context context, String key, String defValue) {
        return getInstance(context).getString(key, defValue);
    }

    /**
     * 保存int类型的数据
     */
    public static void putInt(Context context, String key, int value) {
        getInstance(context).edit().putInt(key, value).apply();
    }

    /**
     * 获取保存的int类型的数据
     */
    public static int getInt(Context context, String key, int defValue) {
        return getInstance(context).getInt(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        getInstance(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return getInstance(context).getLong(key, defValue);
    }


}
