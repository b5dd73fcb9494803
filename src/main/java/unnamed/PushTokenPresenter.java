/*
 * Builds a two-entry body from the token and the device id and sends it through PushService. A map
 * step checks the answer before RequestObserver sees it. The presenter returns false from
 * isRepeatFilterEnabled.
 */
package unnamed;

import com.huawei.ar.remoteassistance.common.utils.DeviceUtil;
import com.huawei.ar.remoteassistance.foundation.http.HttpBaseResult;

import java.util.HashMap;
import java.util.Map;

import retrofit2.adapter.rxjava2.Result;

/**
 * Uploads the push token for the signed-in account. An answer whose result code is not 200 fails like a lost
 * request, so the caller retries it.
 */
public class PushTokenPresenter extends ApiPresenter {
    public static final String ACTION_UPLOAD_PUSH_TOKEN = "action_upload_push_token";

    public PushTokenPresenter(PresenterContext context) {
        super(context);
    }

    public void uploadToken(String token) {
        Map<String, String> body = new HashMap<>(2);
        body.put("pushToken", token);
        body.put("deviceId", DeviceUtil.getDeviceId());
        request(ACTION_UPLOAD_PUSH_TOKEN, getApi().getPushService().uploadToken(body).map(result -> {
            // When Result holds a transport error, response() is null, so answer is null in that
            // case too.
            HttpBaseResult answer = result.response() == null ? null : result.response().body();
            if (answer == null || !answer.isSuccessful()) {
                // Throwing inside map turns the item into a stream error. RequestObserver.onError
                // then reports it as a non-network failure with code -1, because this is not an
                // IOException.
                throw new IllegalStateException("push token not taken: "
                    + (answer == null ? "no answer" : answer.getResultCode()));
            }
            return result;
        }), new RequestObserver<Result<HttpBaseResult>>(this, ACTION_UPLOAD_PUSH_TOKEN, "", false));
    }

    @Override
    protected boolean isRepeatFilterEnabled() {
        return false;
    }
}
