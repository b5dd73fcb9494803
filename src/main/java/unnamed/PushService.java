/*
 * Retrofit interface for the push token: a POST whose body is a string map that PushTokenPresenter
 * fills with the token and device id.
 */
package unnamed;

import com.huawei.ar.remoteassistance.foundation.http.HttpBaseResult;

import java.util.Map;

import io.reactivex.Flowable;
import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Backend: the signed-in account's push token (pushToken, deviceId).
 */
public interface PushService {
    @POST("push/token")
    Flowable<Result<HttpBaseResult>> uploadToken(@Body Map<String, String> body);
}
