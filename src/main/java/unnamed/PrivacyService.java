/*
 * Retrofit interface for agreement signatures. The GET reads them by device id as a query
 * parameter, and the POST sends SignRequestParams as the body for both signing and revoking.
 * Result wraps each answer, so HTTP and transport failures arrive as items.
 */
package unnamed;

import com.huawei.ar.remoteassistance.foundation.http.HttpBaseResult;
import com.huawei.ar.remoteassistance.privacy.entity.SignInfoEntity;

import io.reactivex.Flowable;
import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Backend: this device's agreement signatures (sign, revoke, read).
 */
public interface PrivacyService {
    @GET("privacy/sign")
    Flowable<Result<SignInfoEntity>> getSignInfo(@Query("deviceId") String deviceId);

    @POST("privacy/sign")
    Flowable<Result<HttpBaseResult>> sign(@Body SignRequestParams params);
}
