/*
 * Receives push messages and new push tokens. onMessageReceived ignores null messages, and all
 * messages while push is disabled in preferences. handlePushMessage parses the message data as
 * JSON into a PushEntity and reposts it on EventBus when it is addressed to the logged-in account
 * by another account. onNewToken stores a non-empty token and asks HmsTokenHelper to fetch a token
 * only when the account has an access token. The BaseView callbacks are empty.
 */
package com.huawei.ar.remoteassistance.common.service;

import android.text.TextUtils;

import com.huawei.ar.remoteassistance.common.entity.EventBusEvent;
import com.huawei.ar.remoteassistance.common.utils.HmsTokenHelper;
import com.huawei.ar.remoteassistance.common.utils.JsonUtils;
import com.huawei.ar.remoteassistance.home.entity.PushEntity;
import com.huawei.ar.remoteassistance.login.entity.AccountEntity;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppContext;
import unnamed.AppSession;
import unnamed.BaseView;
import unnamed.LogManager;

/**
 * HuaweiPushService
 *
 */
public class HuaweiPushService extends HmsMessageService implements BaseView {
    private static final String TAG = "HuaweiPushService";

    private void handlePushMessage(RemoteMessage entity) {
        PushEntity pushEntity = JsonUtils.fromJson(entity.getData(), PushEntity.class);
        AccountEntity accountEntity = AppSession.getInstance().getPreferences().getAccount();
        // The message must parse with data, an account must be logged in, the sender code must
        // differ from ours and the friend code must equal ours. Example: with our code "A", a
        // message with acctCd "B" and friendCd "A" is handled, and one with acctCd "A" or friendCd
        // "C" is dropped.
        if (pushEntity != null
            && pushEntity.getData() != null
            && !TextUtils.isEmpty(accountEntity.getAcctCd())
            && !accountEntity.getAcctCd().equals(pushEntity.getData().getAcctCd())
            && accountEntity.getAcctCd().equals(pushEntity.getData().getFriendCd())) {
            // Type 1 reposts only the entity, type 2 first posts EVENT_ADD_CONTACT_SUCCESS and
            // then the entity, and every other type is ignored.
            switch (pushEntity.getType()) {
                case 1:
                    EventBus.getDefault().post(pushEntity);
                    break;
                case 2:
                    EventBus.getDefault().post(new EventBusEvent(EventBusEvent.EVENT_ADD_CONTACT_SUCCESS));
                    EventBus.getDefault().post(pushEntity);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onMessageDelivered(String s, Exception e) {
        super.onMessageDelivered(s, e);
    }

    /**
     * 收到推送消息
     *
     * @param entity 透传消息
     */
    @Override
    public void onMessageReceived(RemoteMessage entity) {
        LogManager.getInstance().info(TAG, "Received message");
        if (entity == null) {
            LogManager.getInstance().error(TAG, "Received message entity is null!");
            return;
        }
        if (AppSession.getInstance().getPreferences().isPushDisabled()) {
            return;
        }
        super.onMessageReceived(entity);
        handlePushMessage(entity);
    }

    @Override
    public void onNewToken(final String token) {
        LogManager.getInstance().info(TAG, "onNewToken");
        if (AppSession.getInstance().getPreferences().isPushDisabled()) {
            return;
        }
        AccountEntity loginBean = AppSession.getInstance().getPreferences().getAccount();
        // The token is saved even when no one is logged in, so it is kept for later, and only the
        // fetch step needs an access token.
        if (!TextUtils.isEmpty(token)) {
            AppSession.getInstance().getPreferences().setPushToken(token);
            if (TextUtils.isEmpty(loginBean.getAccessToken())) {
                return;
            }
            HmsTokenHelper.getInstance().fetchToken(AppContext.getContext());
        }
    }

    @Override
    public void onTokenError(Exception e) {
        super.onTokenError(e);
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
