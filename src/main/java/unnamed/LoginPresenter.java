/*
 * Presenter for account login that builds three request flows and hands each to request with a
 * RequestObserver under its action id. Two flows sync account data through the storage's
 * syncAccount: one from a supplied account object, one from the account currently held by
 * AppSession. The third exchanges a server authorization code for tokens via requestToken and
 * writes them onto the session's account. The action ids are also the request keys that the
 * inherited repeat filter checks.
 */
package unnamed;

import com.huawei.ar.remoteassistance.R;
import com.huawei.ar.remoteassistance.common.entity.EventBusEvent;
import com.huawei.ar.remoteassistance.login.entity.AccessTokenResponse;
import com.huawei.ar.remoteassistance.login.entity.AccountEntity;
import com.huawei.ar.remoteassistance.login.entity.LoginInfoEntity;
import com.huawei.ar.remoteassistance.login.entity.SyncAccountRequestEntity;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.reactivestreams.Publisher;

import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;

public class LoginPresenter extends ApiPresenter {
    /**
     * 同步账号信息
     */
    public static final String ACTION_SYNC_ACCOUNT = "action_sync_account";
    public static final String ACTION_SYNC_ACCOUNT_PROFILE_CHANGE =
            "action_sync_account_profile_change";

    /**
     * 获取访问令牌
     */
    public static final String ACTION_HMS_ACCESS_TOKEN = "action_hms_access_token";

    private static final String TAG = "LoginPresenter";

    /**
     * Storage taken from getApi() once at construction and used by both sync calls.
     */
    private Storage tokenStore;

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public LoginPresenter(PresenterContext context) {
        super(context);
        tokenStore = getApi().getStorage();
    }

    /**
     * 发起请求，同步华为账号信息
     *
     * @param authHuaweiId 账号信息
     */
    public void syncAccount(AuthHuaweiId authHuaweiId) {
        // flatMap defers building the request entity until the flowable is subscribed on the io
        // scheduler. The entity copies the method's captured argument, which is the same value the
        // flowable emits.
        request(ACTION_SYNC_ACCOUNT, Flowable.just(authHuaweiId)
                .flatMap((Function) new Function<AuthHuaweiId, Publisher>() {
                    @Override
                    public Publisher apply(AuthHuaweiId item) {
                        SyncAccountRequestEntity syncAccountEntity = new SyncAccountRequestEntity();
                        syncAccountEntity.copy(authHuaweiId);
                        return tokenStore.syncAccount(syncAccountEntity);
                    }
                }), new RequestObserver(this, ACTION_SYNC_ACCOUNT, "", false));
    }

    @Override
    public void detach() {
        super.detach();
    }

    /**
     * 账号信息变更后，同步当前账号信息
     */
    public void syncAccountProfileChange() {
        // The empty string only triggers the flow; the account is read from AppSession when the
        // flatMap runs, not when this method is called.
        request(ACTION_SYNC_ACCOUNT_PROFILE_CHANGE, Flowable.just("")
                .flatMap((Function) new Function<String, Publisher>() {
                    @Override
                    public Publisher apply(String authHuaweiIdStr) {
                        SyncAccountRequestEntity syncAccountEntity = new SyncAccountRequestEntity();
                        syncAccountEntity.copy(AppSession.getInstance().getAccountStore().getAccount());
                        return tokenStore.syncAccount(syncAccountEntity);
                    }
                }), new RequestObserver(this, ACTION_SYNC_ACCOUNT_PROFILE_CHANGE, "", false));
    }

    /**
     * 使用服务端授权码获取访问令牌
     *
     * @param serverAuth 服务端账号认证信息
     */
    public void fetchAccessToken(final AccountEntity serverAuth) {
        Flowable tokenFlowable;
        try {
            // If an IllegalArgumentException is thrown here, it is logged, tokenFlowable stays
            // null and no request is made, so no callback fires.
            tokenFlowable = requestToken("authorization_code",
                    serverAuth.getServerAuthCode())
                    .map(x -> {
                        Response serverResponse = x.response();
                        // The response is handled only when serverResponse.code() is 200 and body()
                        // gives a non-null LoginInfoEntity; every other case returns an error result.
                        if (serverResponse != null && serverResponse.code() == 200) {
                            LoginInfoEntity loginInfo = (LoginInfoEntity) serverResponse.body();
                            if (loginInfo != null) {
                                AccountEntity accountInfo = AppSession.getInstance().getAccountStore().getAccount();
                                int resultCode = loginInfo.getResultCode();
                                // Result codes 40304 and 40305 store the code on the account and
                                // post EVENT_AUTHENTICATION_FAILED carrying serverAuth's
                                // authentication code. The tokens are left unchanged, yet the
                                // result below is still a success.
                                if (resultCode == 40304 || resultCode == 40305) {
                                    accountInfo.setAuthenticationCode(loginInfo.getResultCode());
                                    EventBusEvent eventBusEvent = new EventBusEvent(EventBusEvent.EVENT_AUTHENTICATION_FAILED,
                                            Integer.valueOf(serverAuth.getAuthenticationCode()));
                                    EventBus.getDefault().post(eventBusEvent);
                                } else {
                                    // Any other result code copies the access token, refresh token
                                    // and uid only when data is present; missing data still yields
                                    // a success with those fields unchanged.
                                    if (loginInfo.getData() != null) {
                                        AccessTokenResponse accessTokenEntity = loginInfo.getData();
                                        accountInfo.setAccessToken(accessTokenEntity.getAccessToken());
                                        accountInfo.setRefreshToken(accessTokenEntity.getRefreshToken());
                                        accountInfo.setHwUid(accessTokenEntity.getHwUid());
                                    }
                                }
                                return Result.response(Response.success(accountInfo));
                            }
                        }
                        return Result.error(new IllegalStateException("Invalid access token response"));
                    });
        } catch (IllegalArgumentException e) {
            LogManager.getInstance().error(TAG, e.getMessage());
            tokenFlowable = null;
        }

        if (tokenFlowable != null) {
            // This RequestObserver gets the logging_in string, while the two sync requests pass an
            // empty string.
            request(ACTION_HMS_ACCESS_TOKEN, tokenFlowable, new RequestObserver(this, ACTION_HMS_ACCESS_TOKEN,
                    ResourceStrings.getString(R.string.logging_in), false));
        }
    }

    /**
     * 请求Token
     *
     * @param grantType 认证类型
     * @param token     认证Token
     * @throws IllegalArgumentException 不符合认证类型的时抛出
     */
    public Flowable<Result<LoginInfoEntity>> requestToken(String grantType,
                                                  String token) throws IllegalArgumentException {
        // Capacity 2 fits the grantType entry plus exactly one of code or refreshToken.
        Map<String, String> body = new HashMap<>(2);
        body.put("grantType", grantType);
        if ("authorization_code".equals(grantType)) {
            body.put("code", token);
        } else if ("refresh_token".equals(grantType)) {
            body.put("refreshToken", token);
        } else {
            // Any other grant type, including null, throws before a service call is made.
            throw new IllegalArgumentException("type only is authorization_code or refresh_token");
        }
        return getApi().getTokenService().getAccessToken(body);
    }
}
