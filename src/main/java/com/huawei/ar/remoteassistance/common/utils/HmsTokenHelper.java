/*
 * Manages the push token for Huawei Mobile Services and exposes the logged-in user's access token
 * kept in AppSession's data store. Token fetch and delete calls run on one private single-thread
 * executor, so they run one at a time, in submission order, off the caller's thread. A fetched or
 * previously stored token is handed to HuaweiPushMessageManager.onTokenReceived.
 */
package com.huawei.ar.remoteassistance.common.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.ar.remoteassistance.common.receiver.HuaweiPushMessageManager;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AppSession;
import unnamed.LogManager;

public class HmsTokenHelper {
    private static final String TAG = "HmsHelper";

    /**
     * Volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile HmsTokenHelper instance;

    private ExecutorService executor;

    private HmsTokenHelper() {
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * 获取实例
     *
     * @return HmsTokenHelper
     */
    public static HmsTokenHelper getInstance() {
        if (instance == null) {
            synchronized (HmsTokenHelper.class) {
                if (instance == null) {
                    instance = new HmsTokenHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 删除推送token
     *
     * @param context 上下文
     */
    public void deleteToken(@NonNull Context context) {
        executor.execute(() -> {
            try {
                HmsInstanceId.getInstance(context).deleteToken("com.huawei.ar.remoteassistance", "HCM");
            } catch (ApiException e) {
                LogManager.getInstance().error(TAG, e.getMessage());
            }
        });
    }

    /**
     * 获取access_token
     *
     * @return access token
     */
    public String getAccessToken() {
        // Reads through AppSession on each call, so it reflects the user info that is current at
        // that moment.
        return AppSession.getInstance().getDataStore().getUserInfo().getAccessToken();
    }

    /**
     * 申请 token
     *
     * @param context 上下文
     */
    public void fetchToken(@NonNull Context context) {
        // 已就绪则不再申请
        if (AppSession.getInstance().getDataStore().isPushTokenReady()) {
            // This check runs on the caller's thread before anything is queued. Two calls made
            // before the token becomes ready can therefore both queue a fetch.
            return;
        }
        executor.execute(() -> {
            try {
                // 已保存token
                String oldToken = AppSession.getInstance().getDataStore().getPushToken();
                // A token already stored is reused and delivered again without calling HMS.
                if (!TextUtils.isEmpty(oldToken)) {
                    LogManager.getInstance().info(TAG, "oldToken is not null");
                    HuaweiPushMessageManager.onTokenReceived(oldToken);
                    return;
                }
                // 从HMS申请token
                String token = HmsInstanceId.getInstance(context).getToken("com.huawei.ar.remoteassistance",
                        "HCM");
                // An empty token from HMS is neither delivered nor logged.
                if (!TextUtils.isEmpty(token)) {
                    LogManager.getInstance().info(TAG, "getToken is not null");
                    HuaweiPushMessageManager.onTokenReceived(token);
                    return;
                }
            } catch (ApiException e) {
                LogManager.getInstance().error(TAG, "getToken failed : " + e.getMessage());
            }
        });
    }
}
