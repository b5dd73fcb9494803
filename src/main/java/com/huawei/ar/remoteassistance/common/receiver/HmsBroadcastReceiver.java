/*
 * Reacts to the account-removal and profile-picture-change broadcasts that createIntentFilter
 * registers. onReceiveMsg drops a broadcast that comes within one second of the last one, arrives
 * before the app context exists, finds no uid in the stored account or carries no action;
 * otherwise it passes the action to handleAction. handleAction runs an AccountCheckTask on the
 * thread pool. In its callback, removal of the current account clears the stored account and
 * access token and posts EVENT_LOG_OUT, and a picture change starts a silent sign-in that copies
 * the returned profile into the stored account and posts EVENT_ACCOUNT_INFO_CHANGED.
 */
package com.huawei.ar.remoteassistance.common.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.text.TextUtils;

import com.huawei.ar.remoteassistance.common.entity.EventBusEvent;
import com.huawei.ar.remoteassistance.common.utils.SdkAuthHelper;
import com.huawei.ar.remoteassistance.common.utils.ThreadPoolHelper;
import com.huawei.ar.remoteassistance.login.entity.AccountEntity;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.huawei.secure.android.common.intent.SafeBundle;
import com.huawei.secure.android.common.intent.SafeIntent;

import org.greenrobot.eventbus.EventBus;

import java.util.Iterator;

import unnamed.AccountCheckTask;
import unnamed.AppContext;
import unnamed.AppSession;
import unnamed.LogManager;

/**
 * 华为移动服务相关广播
 *
 */
public class HmsBroadcastReceiver extends SafeBroadcastReceiver {
    private static final String TAG = "HmsBroadcastReceiver";

    // 如果相邻1秒内，收到了多个消息，那么就丢弃
    private static final long MIN_INTERVAL_MS = 1000;

    /**
     * Elapsed-realtime of the last broadcast that got past the context check. Starting at 0 lets
     * the first broadcast through once the device has been up for more than a second.
     */
    private long lastReceiveTime = 0L;

    @Override
    public void onReceiveMsg(Context context, Intent intent) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastReceiveTime < MIN_INTERVAL_MS) {
            return;
        }
        if (AppContext.getContext() == null) {
            return;
        }
        // The time is recorded before the uid and action checks, so a broadcast those checks
        // reject still opens a new one-second window that drops the next broadcast.
        lastReceiveTime = now;
        if (!hasHwUid()) {
            return;
        }
        SafeIntent safeIntent = new SafeIntent(intent);
        String action = safeIntent.getAction();
        if (action == null || TextUtils.isEmpty(action)) {
            return;
        }
        LogManager.getInstance().debug(TAG, "broadcast is received and action is ");
        handleAction(action, safeIntent);
    }

    private void handleAction(String action, SafeIntent safeIntent) {
        // AccountCheckTask reports a fail flag to this callback, and the branch that runs depends
        // on that flag as well as on the action.
        ThreadPoolHelper.getInstance().execute(new AccountCheckTask((fail) -> {
            if ("com.huawei.hwid.ACTION_REMOVE_ACCOUNT".equals(action) && !fail) {
                SafeBundle safeBundle = new SafeBundle(safeIntent.getExtras());
                String currentHuaweiId = AppSession.getInstance().getPreferences().getAccount().getHwUid();
                // only the first key of the extras is compared with the current account
                Iterator<String> keys = safeBundle.keySet().iterator();
                // Example: extras whose first key holds a value equal to the stored uid clear the
                // account, while empty extras or a different value change nothing.
                if (keys.hasNext() && currentHuaweiId.equals(safeBundle.getString(keys.next()))) {
                    // The account and token are cleared before EVENT_LOG_OUT is posted, so
                    // subscribers already see the logged-out state.
                    AppSession.getInstance().getPreferences().setAccount(null);
                    SdkAuthHelper.clearAccessToken();
                    EventBus.getDefault().post(new EventBusEvent(EventBusEvent.EVENT_LOG_OUT));
                }
            } else if ("com.huawei.hwid.ACTION_HEAD_PIC_CHANGE".equals(action) && fail) {
                HuaweiIdAuthParams params = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                    .setAuthorizationCode().setUid().createParams();
                // Only a success listener is attached, so a failed silent sign-in updates and
                // posts nothing.
                HuaweiIdAuthManager.getService(AppContext.getContext(), params).silentSignIn().addOnSuccessListener((OnSuccessListener<AuthHuaweiId>) id -> {
                    AccountEntity accountEntity = AppSession.getInstance().getPreferences().getAccount();
                    accountEntity.setDisplayName(id.getDisplayName());
                    accountEntity.setHwUid(id.getUid());
                    accountEntity.setServerAuthCode(id.getAuthorizationCode());
                    accountEntity.setAvatar(id.getAvatarUriString());
                    accountEntity.setDisplayName(id.getDisplayName());
                    // The event is posted before the new access token is saved, so a subscriber
                    // that reads the token at once may still get the old one.
                    EventBus.getDefault().post(new EventBusEvent(EventBusEvent.EVENT_ACCOUNT_INFO_CHANGED));
                    SdkAuthHelper.saveAccessToken(id.getAccessToken());
                });
            } else {
                LogManager.getInstance().debug(TAG, "receive other broadcast ");
            }
        }));
    }

    /**
     * create intent filter to be registered
     *
     * @return add related broadcast to the filter
     */
    public static IntentFilter createIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.huawei.hwid.ACTION_REMOVE_ACCOUNT");
        intentFilter.addAction("com.huawei.hwid.ACTION_HEAD_PIC_CHANGE");
        return intentFilter;
    }


    /**
     * hasHwUid
     *
     * @return 当前账号是否有华为帐号uid
     */
    public boolean hasHwUid() {
        return !TextUtils.isEmpty(AppSession.getInstance().getPreferences().getAccount().getHwUid());
    }
}
