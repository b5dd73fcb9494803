// Stand-in for HMS's HmsInstanceId: hands out this install's push token (made once, kept in the app's private
// preferences) and deletes it.
package com.huawei.hms.aaid;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.huawei.hms.common.ApiException;

import java.util.UUID;

/**
 * Makes tokens on the device as random dash-free UUIDs, one per appId and scope, whereas HMS
 * obtains them from HMS Core.
 */
public final class HmsInstanceId {
    private static final String PREFS = "hms_instance_id";

    private final SharedPreferences prefs;

    private HmsInstanceId(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    public String getToken(String appId, String scope) throws ApiException {
        if (TextUtils.isEmpty(appId)) {
            throw new ApiException(907135000, "appId is empty");
        }
        String key = appId + ":" + scope;
        String token = prefs.getString(key, "");
        if (TextUtils.isEmpty(token)) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(key, token).apply();
        }
        return token;
    }

    public void deleteToken(String appId, String scope) throws ApiException {
        if (TextUtils.isEmpty(appId)) {
            throw new ApiException(907135000, "appId is empty");
        }
        prefs.edit().remove(appId + ":" + scope).apply();
    }
}
