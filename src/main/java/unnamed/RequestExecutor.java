/*
 * execute passes the callback straight to the ServiceCall. enqueue adapts a Retrofit Call to
 * ResponseCallback. A successful response with a body goes to onSuccess, an HTTP error or an empty
 * body goes to onError with the status code and message, and a transport failure goes to onError
 * with code -1. Each outcome is posted through ThreadUtil.post.
 */
package unnamed;

import com.huawei.cloudservice.mediaservice.common.base.IBaseRsp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends requests: control requests on the conference's session (execute) and REST requests to
 * the conference server (enqueue, answered on the main thread).
 */
public final class RequestExecutor {
    private RequestExecutor() {
    }

    public static <T extends IBaseRsp> void execute(ServiceCall<T> call, RequestCallback<T> callback, Object tag) {
        call.enqueue(callback);
    }

    public static <T extends IBaseRsp> void enqueue(Call<T> call, ResponseCallback<T> callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                T body = response.body();
                // A 2xx status with no body counts as an error, e.g. a 204 reaches onError with
                // code 204.
                if (response.isSuccessful() && body != null) {
                    ThreadUtil.post(() -> callback.onSuccess(body));
                } else {
                    ThreadUtil.post(() -> callback.onError(new ResponseError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                // String.valueOf turns a missing message into the text "null".
                ThreadUtil.post(() -> callback.onError(new ResponseError(-1, String.valueOf(t.getMessage()))));
            }
        });
    }
}
