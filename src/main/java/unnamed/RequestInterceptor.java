package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Stamps the SDK version on every request of the conference's HTTP client.
 */
public class RequestInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().header("x-sdkver", "1.0.5.200-SNAPSHOT").build());
    }
}
