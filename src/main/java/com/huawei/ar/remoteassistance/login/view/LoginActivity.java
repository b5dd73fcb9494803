/*
 * Runs a chain of sign-in steps: silent HUAWEI ID sign-in, then onSignedIn saves a partial account
 * and asks the presenter for an account sync. The sync reply adds the account code and read flag
 * and requests an access token, and the token reply completes sign-in in onSignInDone. A failure
 * at any step shows login_failed and stops the chain. The signalling listener turns connects into
 * an event, hands events and errors to the incoming-call listener, and a log-out event closes the
 * WsManager connection.
 */
package com.huawei.ar.remoteassistance.login.view;

import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.ar.remoteassistance.BaseActivity;
import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.common.entity.EventBusEvent;
import com.huawei.ar.remoteassistance.common.utils.HmsTokenHelper;
import com.huawei.ar.remoteassistance.common.utils.SdkAuthHelper;
import com.huawei.ar.remoteassistance.login.entity.AccountEntity;
import com.huawei.ar.remoteassistance.login.entity.SyncAccountResultEntity;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.innovation.hwarasdk.rtc.websocket.WsManager;
import com.huawei.innovation.hwarasdk.rtc.websocket.entity.WsResultData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppSession;
import unnamed.GeneralError;
import unnamed.IncomingCallListener;
import unnamed.LogManager;
import unnamed.LoginPresenter;
import unnamed.MeetingClient;
import unnamed.PrivacySignApi;
import unnamed.WsEventListener;

/**
 * A screen that signs in with the HUAWEI ID: HMS sign-in, then the backend syncs the account (its account code)
 * and hands out the access token; the account is kept, the tabs are told (event 1) and the signalling connection
 * opens. Subclasses hook into the steps (account changed, signatures, sign-info answers).
 */
public class LoginActivity extends BaseActivity {
    private static final String TAG = "LoginActivity";

    /**
     * Created in onCreate and detached in onDestroy; its replies arrive through onSuccess and
     * onFail.
     */
    private LoginPresenter loginPresenter;

    /**
     * One per screen; every signalling event and error from wsListener is passed to it.
     */
    private final IncomingCallListener incomingCalls = new IncomingCallListener();

    private final WsEventListener wsListener = new WsEventListener() {
        @Override
        public void onConnected(String userId) {
            // The user id is not used; each connect only posts EVENT_CONNECT_TO_INTERNET for
            // EventBus subscribers.
            EventBus.getDefault().post(new EventBusEvent(EventBusEvent.EVENT_CONNECT_TO_INTERNET));
        }

        @Override
        public void onEvent(String eventType, WsResultData data) {
            incomingCalls.onEvent(eventType, data);
        }

        @Override
        public void onError(GeneralError error) {
            // Only the error code is logged, then the error goes on to the incoming-call listener.
            LogManager.getInstance().warn(TAG, "signalling error " + error.getCode());
            incomingCalls.onError(error);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginPresenter = new LoginPresenter(this);
    }

    @Override
    protected void onDestroy() {
        loginPresenter.detach();
        super.onDestroy();
    }

    /**
     * Signs in with the HUAWEI ID on the device.
     */
    public void startLogin() {
        // Adds the authorization code and the uid to the default request; onSignedIn stores that
        // code as the server auth code.
        HuaweiIdAuthParams params = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
            .setAuthorizationCode().setUid().createParams();
        // Uses the ID already authorized on the device without showing a sign-in screen; a failure
        // is logged and ends the chain with the login_failed message.
        HuaweiIdAuthManager.getService(this, params).silentSignIn()
            .addOnSuccessListener(this::onSignedIn)
            .addOnFailureListener(e -> {
                LogManager.getInstance().warn(TAG, "sign-in failed: " + e.getMessage());
                showToastIfResumed(getString(R.string.login_failed));
            });
    }

    private void onSignedIn(AuthHuaweiId authHuaweiId) {
        AccountEntity account = new AccountEntity();
        account.setDisplayName(authHuaweiId.getDisplayName());
        account.setHwUid(authHuaweiId.getUid());
        account.setServerAuthCode(authHuaweiId.getAuthorizationCode());
        account.setAvatar(authHuaweiId.getAvatarUriString());
        // Saved before the sync so the sync reply can read this account back from AppSession; it
        // has no access token yet, so connectWebSocket would still refuse it.
        AppSession.getInstance().getUserPrefs().setAccount(account);
        // The HMS access token is kept through SdkAuthHelper, apart from the account object.
        SdkAuthHelper.saveAccessToken(authHuaweiId.getAccessToken());
        loginPresenter.syncAccount(authHuaweiId);
    }

    /**
     * Opens the signalling connection for the signed-in account.
     */
    public void connectWebSocket(AccountEntity account) {
        // Any of the three missing makes this a no-op, so no connection opens before the access
        // token has been fetched.
        if (account == null || TextUtils.isEmpty(account.getHwUid()) || TextUtils.isEmpty(account.getAccessToken())) {
            return;
        }
        // MeetingClient and WsManager get the same uid, token and listener, so events from either
        // reach the incoming-call listener.
        MeetingClient.getInstance().join(account.getHwUid(), account.getAccessToken(), wsListener);
        WsManager.getInstance().init(account.getAccessToken(), account.getHwUid(), wsListener);
    }

    @Override
    public void onSuccess(String action, Object data, Object extra) {
        // The base handling runs first for every action; this class only adds the three actions
        // below.
        super.onSuccess(action, data, extra);
        if (LoginPresenter.ACTION_SYNC_ACCOUNT.equals(action)) {
            // A reply of any other type is treated like a null reply.
            SyncAccountResultEntity result = data instanceof SyncAccountResultEntity ? (SyncAccountResultEntity) data
                : null;
            // A reply marked successful but with an empty account code still fails, showing
            // login_failed and stopping the chain.
            if (result == null || !result.isSuccessful() || TextUtils.isEmpty(result.getAcctCd())) {
                showToastIfResumed(getString(R.string.login_failed));
                return;
            }
            // Changes the account object returned by the user prefs in place and passes it on to
            // the token request.
            AccountEntity account = AppSession.getInstance().getUserPrefs().getAccount();
            account.setAcctCd(result.getAcctCd());
            account.setRead(result.isRead());
            loginPresenter.fetchAccessToken(account);
        } else if (LoginPresenter.ACTION_HMS_ACCESS_TOKEN.equals(action)) {
            // Only an AccountEntity carrying a non-empty access token completes sign-in; anything
            // else shows login_failed.
            if (data instanceof AccountEntity && !TextUtils.isEmpty(((AccountEntity) data).getAccessToken())) {
                onSignInDone((AccountEntity) data);
            } else {
                showToastIfResumed(getString(R.string.login_failed));
            }
        } else if (PrivacySignApi.ACTION_GET_SIGN_INFO.equals(action)) {
            // The reply is passed to the subclass hook without a type check.
            onPrivacySignInfoLoaded(data);
        }
    }

    @Override
    public void onFail(String action, String msg, int errCode, boolean isServerError, boolean showToast) {
        super.onFail(action, msg, errCode, isServerError, showToast);
        if (PrivacySignApi.ACTION_GET_SIGN_INFO.equals(action)) {
            // Only the sign-info failure gets a hook here; sync and token failures are handled by
            // super.onFail alone.
            cancelFirstNotification();
        }
    }

    private void onSignInDone(AccountEntity account) {
        // The account that now has the token replaces the earlier one before the event is posted,
        // so subscribers that read AppSession see it.
        AppSession.getInstance().getUserPrefs().setAccount(account);
        EventBus.getDefault().post(new EventBusEvent(EventBusEvent.EVENT_ACCOUNT_SYNC_SUCCESS));
        // The only place in this class that opens signalling, after the access token exists.
        connectWebSocket(account);
        HmsTokenHelper.getInstance().fetchToken(this);
        // The hooks run in this order: account changed, sign done, then the popup check.
        onAccountChanged();
        onSignDone();
        shouldShowPopup();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEvent event) {
        super.onEvent(event);
        if (event.getType() == EventBusEvent.EVENT_LOG_OUT) {
            // Only WsManager is disconnected here; MeetingClient is not called on log-out in this
            // class.
            WsManager.getInstance().disconnect();
        }
    }

    /**
     * The backend's agreement signatures could not be read.
     */
    protected void cancelFirstNotification() {
    }

    /**
     * A new account is signed in.
     */
    protected void onAccountChanged() {
    }

    /**
     * Sign-in is done: the agreement signatures made before it can go to the backend.
     */
    protected void onSignDone() {
    }

    /**
     * The backend's agreement signatures (get_privacy_sign_info).
     */
    protected void onPrivacySignInfoLoaded(Object result) {
    }

    /**
     * After sign-in: a popup the screen may show.
     */
    protected void shouldShowPopup() {
    }
}
