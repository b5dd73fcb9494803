package unnamed;

import com.huawei.ar.remoteassistance.login.entity.LoginInfoEntity;

import java.util.Map;

import io.reactivex.Flowable;
import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Backend: access tokens, for an authorization code (grantType authorization_code, code) or a refresh token
 * (grantType refresh_token, refreshToken).
 */
public interface TokenService {
    @POST("oauth/token")
    Flowable<Result<LoginInfoEntity>> getAccessToken(@Body Map<String, String> body);
}
