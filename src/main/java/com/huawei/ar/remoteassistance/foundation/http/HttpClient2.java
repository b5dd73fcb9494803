/*
 * Keeps one RetrofitClient that builds its base URL, OkHttp client and Retrofit instance lazily
 * under the object's lock. An interceptor reads the account's access token on each request, adds
 * it as a bearer header only when it is non-empty, and reports each request's URL and status code
 * to an optional callback. setBaseUrl drops only the Retrofit instance, so the next create
 * rebuilds it with the new URL; release cancels calls and drops both the OkHttp client and
 * Retrofit.
 */
package com.huawei.ar.remoteassistance.foundation.http;

import android.text.TextUtils;

import com.huawei.ar.remoteassistance.common.utils.AppConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import unnamed.AppSession;
import unnamed.HttpCallback;

/**
 * The app's one HTTP client for its backend: Retrofit over OkHttp, base URL from the settings (ara_http_base),
 * the signed-in account's access token as a bearer token on every request.
 */
public final class HttpClient2 {
    /**
     * Used for both the connect and the read timeout; the other OkHttp timeouts keep their
     * defaults.
     */
    private static final int TIMEOUT_SECONDS = 15;

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final HttpClient2 INSTANCE = new HttpClient2();

    private final RetrofitClient client = new RetrofitClient();

    private HttpClient2() {
    }

    public static HttpClient2 getInstance() {
        return INSTANCE;
    }

    public HttpClient getClient() {
        return client;
    }

    private static final class RetrofitClient implements HttpClient {
        /**
         * Null until the first getBaseUrl, which then reads it from AppConfig; setBaseUrl replaces
         * it.
         */
        private String baseUrl;

        private OkHttpClient okHttpClient;

        private Retrofit retrofit;

        /**
         * Volatile because the interceptor reads it on OkHttp's call threads without holding the
         * lock, while setCallback writes it without locking.
         */
        private volatile HttpCallback callback;

        @Override
        public synchronized String getBaseUrl() {
            if (baseUrl == null) {
                baseUrl = AppConfig.getAraHttpBase();
            }
            return baseUrl;
        }

        @Override
        public synchronized HttpClient setBaseUrl(String url) {
            baseUrl = url;
            // Retrofit fixes its base URL when it is built, so clearing it makes the next create
            // build a new one with this URL; the OkHttp client is kept.
            retrofit = null;
            return this;
        }

        @Override
        public synchronized OkHttpClient getConfig() {
            if (okHttpClient == null) {
                // BASIC logs only the request and response lines, not headers, so the
                // Authorization header added by the earlier interceptor is not written out.
                HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLogger());
                logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
                okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        // Read on every request rather than once, so a token saved after the
                        // client was built is used without rebuilding it.
                        String token = AppSession.getInstance().getUserPrefs().getAccount().getAccessToken();
                        Request request = chain.request();
                        if (!TextUtils.isEmpty(token)) {
                            request = request.newBuilder().header("Authorization", "Bearer " + token).build();
                        }
                        Response response = chain.proceed(request);
                        // Copied to a local so a setCallback(null) between the check and the call
                        // cannot cause a null dereference.
                        HttpCallback current = callback;
                        if (current != null) {
                            // Reports the URL of the request as sent, after any header change, and
                            // the status code, on the OkHttp call thread.
                            current.onResponse(request.url().toString(), response.code());
                        }
                        return response;
                    })
                    .addInterceptor(logging)
                    .build();
            }
            return okHttpClient;
        }

        @Override
        public void setCallback(HttpCallback httpCallback) {
            callback = httpCallback;
        }

        @Override
        public synchronized <T> T create(Class<T> service) {
            // Built on the first create; getBaseUrl and getConfig take the same lock again, which
            // Java's reentrant monitors allow.
            if (retrofit == null) {
                retrofit = new Retrofit.Builder()
                    .baseUrl(getBaseUrl())
                    .client(getConfig())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            }
            return retrofit.create(service);
        }

        @Override
        public synchronized void release() {
            // Cancels queued and running calls and evicts pooled connections before both objects
            // are dropped, so the next create builds a fresh client.
            if (okHttpClient != null) {
                okHttpClient.dispatcher().cancelAll();
                okHttpClient.connectionPool().evictAll();
            }
            okHttpClient = null;
            retrofit = null;
        }
    }
}
