/*
 * Reads the account from the app session, posts its refresh token to the token service and waits
 * on the calling thread for the answer. On a good answer it writes both new tokens back into that
 * same account object and then calls the callback. refreshToken only forwards to
 * refreshAccessToken.
 */
package unnamed;

import android.text.TextUtils;

import com.huawei.ar.remoteassistance.foundation.http.HttpClient2;
import com.huawei.ar.remoteassistance.login.entity.AccessTokenResponse;
import com.huawei.ar.remoteassistance.login.entity.AccountEntity;
import com.huawei.ar.remoteassistance.login.entity.LoginInfoEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;

/**
 * Renews the signed-in account's access token with its refresh token (blocking: call it off the main thread) and
 * hands the new token on; nothing is handed on when the backend refuses or cannot be reached.
 */
public final class TokenHelper {
    private static final String TAG = "TokenHelper";

    private TokenHelper() {
    }

    public static void refreshToken(TokenCallback callback) {
        refreshAccessToken(callback);
    }

    public static void refreshAccessToken(TokenCallback callback) {
        AccountEntity account = AppSession.getInstance().getAccountStore().getAccount();
        // A null or empty refresh token returns at once, with no request and no callback.
        if (TextUtils.isEmpty(account.getRefreshToken())) {
            return;
        }
        Map<String, String> body = new HashMap<>(2);
        body.put("grantType", "refresh_token");
        body.put("refreshToken", account.getRefreshToken());
        try {
            // blockingFirst waits for the Flowable's first item. A Retrofit Result carries a
            // network failure instead of throwing it, so response() may be null here.
            Result<LoginInfoEntity> result = new ApiServices(HttpClient2.getInstance().getClient()).getTokenService()
                .getAccessToken(body).blockingFirst();
            Response<LoginInfoEntity> response = result.response();
            LoginInfoEntity info = response == null ? null : response.body();
            // There are three ways to fail: no body, a body that reports failure, or no token
            // data. Each is logged and leaves the account unchanged.
            if (info == null || !info.isSuccessful() || info.getData() == null) {
                LogManager.getInstance().warn(TAG, "token not renewed");
                return;
            }
            AccessTokenResponse tokens = info.getData();
            // The account is updated before the callback, so anything the callback reads from the
            // session already sees the new tokens.
            account.setAccessToken(tokens.getAccessToken());
            account.setRefreshToken(tokens.getRefreshToken());
            callback.onToken(tokens.getAccessToken());
        } catch (RuntimeException e) {
            LogManager.getInstance().error(TAG, "token not renewed: " + e.getMessage());
        }
    }

    /**
     * Gets the new access token.
     */
    public interface TokenCallback {
        void onToken(String accessToken);
    }
}
