package com.huawei.wisesecurity.keyindex.remote;

import android.content.Context;

import com.huawei.hms.framework.network.grs.GrsConfig;
import com.huawei.hms.framework.network.grs.GrsManager;
import com.huawei.hms.framework.network.restclient.Response;
import com.huawei.hms.framework.network.restclient.RestClient;
import com.huawei.hms.framework.network.restclient.RestClientGlobalInstance;
import com.huawei.hms.framework.network.restclient.ResultCallback;
import com.huawei.hms.framework.network.restclient.ToStringConverterFactory;
import com.huawei.hms.framework.network.restclient.dnkeeper.DefaultDNKeeper;
import com.huawei.hms.framework.network.restclient.hwhttp.HttpClient;
import com.huawei.hms.framework.network.restclient.hwhttp.dns.DNManager;
import com.huawei.secure.android.common.ssl.SecureSSLSocketFactory;
import com.huawei.secure.android.common.ssl.g_2;
import com.huawei.wisesecurity.keyindex.exception.KiException;
import com.huawei.wisesecurity.keyindex.log.LogKi;

import java.io.IOException;
import java.util.Map;

/**
 * RemoteRestClient wrapper
 *
 */
public class RemoteRestClient {

    /**
     * 30 * 1000 = 30000 ms, i.e. 30 seconds. It bounds connecting only.
     */
    public static final int CONNECT_TIME_OUT = 30 * 1000;

    public static final String TAG = "RemoteRestClient";

    /**
     * Assigned only when the constructor completes; a failed constructor throws instead of leaving
     * a half-built client.
     */
    public KiRemoteService remoteService;

    /**
     * Initializes the shared rest client, GRS and DNS managers before the service is built. Any
     * failure there becomes KiException 7458003 carrying only the cause message.
     */
    public RemoteRestClient(Context context, String serCountry) throws KiException {
        try {
            // init rest client
            RestClientGlobalInstance.instance.init(context);

            // new a grsConfig instance
            GrsConfig grsConfig = new GrsConfig();
            // set service country
            grsConfig.setSerCountry(serCountry);
            //Set the country source as APP.
            grsConfig.setCountrySource("APP");

            // GRS must be initialized before its interceptor is taken for the HTTP client below.
            GrsManager.getInstance().initGrs(context, grsConfig);

            DNManager.getInstance().init(context, DefaultDNKeeper.getInstance(context));

            // build the remote service
            remoteService = new RestClient.Builder()
                    .httpClient(new HttpClient.Builder()
                            .sslSocketFactory(SecureSSLSocketFactory.getInstance(context),
                                    new g_2(context, false))
                            .connectTimeout(CONNECT_TIME_OUT)
                            .hostnameVerifier(SecureSSLSocketFactory.STRICT_HOSTNAME_VERIFIER)
                            .addInterceptor(GrsManager.getInstance().getInterceptor())
                            .build())
                    .addConverterFactory(new ToStringConverterFactory())
                    .build()
                    .create(KiRemoteService.class);
        } catch (Exception e) {
            final String errorMsg = "RemoteRestClient init failed, " + e.getMessage();
            LogKi.e(TAG, errorMsg);
            throw new KiException(7458003, errorMsg);
        }
    }

    /**
     * get
     *
     * @param httpUrl       url
     * @param headerOptions params included in the request header
     * @return response
     * @throws IOException IOException
     */
    public Response<String> get(String httpUrl, Map<String, String> headerOptions) throws IOException {
        // Executes synchronously: the calling thread blocks until the response arrives or an
        // IOException is thrown.
        return remoteService.get(httpUrl, headerOptions).execute();
    }

    /**
     * post
     *
     * @param url           url
     * @param headerOptions params included in the request header
     * @param body          request body
     * @return response
     * @throws IOException IOException
     */
    public Response<String> post(String url, Map<String, String> headerOptions, String body) throws IOException {
        return remoteService.post(url, headerOptions, body).execute();
    }

    /**
     * put
     *
     * @param url           url
     * @param headerOptions params included in the request header
     * @param body          request body
     * @return response
     * @throws IOException IOException
     */
    public Response<String> put(String url, Map<String, String> headerOptions, String body) throws IOException {
        return remoteService.put(url, headerOptions, body).execute();
    }

    /**
     * post
     *
     * @param httpUrl       url
     * @param headerOptions params included in the request header
     * @param body          request body
     * @param resultCallback call back
     * @throws IOException IO exception
     */
    public void post(String httpUrl,  Map<String, String> headerOptions, String body, ResultCallback<String> resultCallback) throws IOException {
        // Returns at once; the outcome is delivered later through resultCallback, not through the
        // return value.
        remoteService.post(httpUrl, headerOptions, body).enqueue(resultCallback);
    }
}
