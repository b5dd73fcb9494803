/*
 * Saves each new push token and uploads it through one static PushTokenPresenter, retrying 60
 * seconds after each failure until an upload succeeds. The presenter's EmptyView callback sets
 * tokenSynced and shuts down the retry scheduler on success. On failure it creates a one-thread
 * scheduler if none exists and schedules onTokenReceived with the token read back from
 * preferences. All of this state is static and shared by the callbacks.
 */
package com.huawei.ar.remoteassistance.common.receiver;

import android.text.TextUtils;

import com.huawei.ar.remoteassistance.common.entity.EmptyView;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import unnamed.AppSession;
import unnamed.BaseView;
import unnamed.LogManager;
import unnamed.PushTokenPresenter;

/**
 * 华为推送token管理
 */
public class HuaweiPushMessageManager implements BaseView {
    private static final String TAG = "HuaweiPushMessageManager";

    private static ScheduledExecutorService retryExecutor;

    private static PushTokenPresenter tokenUploader = new PushTokenPresenter(new EmptyView() {
        @Override
        public void onSuccess(String requestId, Object success, Object failure) {
            super.onSuccess(requestId, success, failure);
            tokenSynced = true;
            if (retryExecutor != null) {
                retryExecutor.shutdownNow();
                retryExecutor = null;
            }
        }

        @Override
        public void onFail(String requestId, String errType, int status, boolean isNetwork, boolean isServer) {
            super.onFail(requestId, errType, status, isNetwork, isServer);
            // The scheduler is created once and reused, so repeated failures queue their retries
            // on the same single thread.
            if (retryExecutor == null) {
                retryExecutor = Executors.newScheduledThreadPool(1);
            }
            retryExecutor.schedule(() -> {
                // The stored token is read again here rather than the failed one being captured,
                // so a token that arrived in the meantime is the one retried.
                onTokenReceived(AppSession.getInstance().getPreferences().getPushToken());
            }, 60, TimeUnit.SECONDS);
        }
    });

    private static boolean tokenSynced;

    private HuaweiPushMessageManager() {
    }

    /**
     * 是否已有推送token
     *
     * @return 是否已有推送token
     */
    public static boolean hasPushToken() {
        return !TextUtils.isEmpty(AppSession.getInstance().getPreferences().getPushToken());
    }

    /**
     * 是否已经同步过token
     *
     * @return 是否完成token的更新
     */
    public static boolean isTokenSynced() {
        return tokenSynced;
    }

    /**
     * 保存新的推送token并上传
     *
     * @param newToken 最新的推送token
     */
    public static void onTokenReceived(String newToken) {
        LogManager.getInstance().info(TAG, "获取Token成功");
        AppSession.getInstance().getPreferences().setPushToken(newToken);
        // The flag is cleared before the upload, so isTokenSynced reports false until this token's
        // upload succeeds.
        tokenSynced = false;
        tokenUploader.uploadToken(newToken);
    }

    @Override
    public void onSuccess(String requestId, Object success, Object failure) {
    }

    @Override
    public void onFail(String requestId, String errType, int status, boolean isNetwork, boolean isServer) {
    }

    @Override
    public void onFinish(String requestId) {
    }

    @Override
    public void start(String requestId, String requestTraceId, boolean isLiveBus) {
    }
}
