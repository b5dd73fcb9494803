/*
 * Sends a built AccessMethod synchronously through one shared HTTP client and wraps the converted
 * reply in the client library's Response. getInstance creates a process-wide instance on first
 * use, and the HttpClient itself is created under CLIENT_LOCK only while the field is null.
 * executeRequest assembles URL, headers and body, runs the call, picks a response converter, and
 * returns null on any exception.
 */
package com.huawei.cloudservice.uconference.net.http;

import android.content.Context;

import corekit.base.cloud.basic.log.Logger2;

import com.huawei.cloudservice.uconference.net.converter.responsedata.IResponseConversionInterceptor;
import com.huawei.cloudservice.uconference.net.converter.responsedata.ResponseDataConverter;
import com.huawei.hms.framework.network.restclient.Response;
import com.huawei.hms.framework.network.restclient.dnkeeper.DefaultDNKeeper;
import com.huawei.hms.framework.network.restclient.hwhttp.HttpClient;
import com.huawei.hms.framework.network.restclient.hwhttp.MediaType;
import com.huawei.hms.framework.network.restclient.hwhttp.Request;
import com.huawei.hms.framework.network.restclient.hwhttp.RequestBody;
import com.huawei.hms.framework.network.restclient.hwhttp.Submit;
import com.huawei.hms.framework.network.restclient.hwhttp.dns.DNManager;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public class HttpClientCaller {
    public static final String TAG = "HttpClientCaller";

    /**
     * Guards creation of httpClient so that concurrent callers build it only once.
     */
    public static final byte[] CLIENT_LOCK = new byte[0];

    /**
     * Volatile so the double-checked locking in getInstance sees a fully constructed instance.
     */
    public static volatile HttpClientCaller instance = null;

    public HttpClient httpClient;

    public Context mContext;

    public HttpClientCaller(Context context) {
        this.mContext = context;
        initRestClient();
    }

    /**
     * Accept-Encoding gzip is added to every request before the method's own headers; the reply's
     * Content-Encoding is later passed to the converter.
     */
    private void configHeaders(Request.Builder builder, AccessMethod method) {
        builder.addHeader("Accept-Encoding", "gzip");
        Headers headers = method.headers;
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.getHeaders()
                    .entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
    }

    private Response executeRequest(HttpServiceCreator creator, AccessMethod method) {
        String newUrl;
        // With keep-original, the stored original URL is sent unchanged, and neither the relative
        // path nor the query pairs are applied.
        if (method.isUrlKeepOriginal()) {
            newUrl = method.getOriginalUrl();
        } else {
            HttpUrl url = new HttpUrl.Builder().parse(creator.context, method.getFullUrl())
                    .addQueryNamesAndValues(method.queryNamesAndValues)
                    .build();
            newUrl = url.url();
        }

        String body = method.body;
        // An empty body is treated like no body, so neither Content-Type, Content-Length nor a
        // request body is set.
        boolean hasBody = body != null && body.length() > 0;

        Request.Builder requestBuilder = new Request.Builder().url(newUrl);
        configHeaders(requestBuilder, method);

        if (hasBody) {
            setPostHeaders(method, requestBuilder);
            RequestBody requestBody = RequestBody.create(MediaType.parse(method.contentType), method.body);
            requestBuilder.requestBody(requestBody);
        }

        requestBuilder.method(method.httpMethod);
        // Recreates the client if the public field was cleared after construction.
        if (httpClient == null) {
            initRestClient();
        }
        Request request = requestBuilder.build();
        Submit submit = null;
        Response response = null;

        submit = httpClient.newSubmit(request);
        try {
            com.huawei.hms.framework.network.restclient.hwhttp.Response resp = submit.execute();
            // convert http delegate response object to adapter layer response object.
            IResponseConversionInterceptor conversionInterceptor = method.responseConversionInterceptor;
            ResponseDataConverter converter = conversionInterceptor != null ? conversionInterceptor
                    : ResponseDataConverter.Factory.getConverter(method.responseDataType);
            // The converter receives the status code, the raw body and the Content-Encoding value,
            // so it can handle a gzip body.
            Object data = converter.convert(resp.getCode(), resp.getBody(), resp.getHeaders().get("Content-Encoding"));

            response = new Response<>(resp, data, null);

            request.getHeaders();
        } catch (Exception e) {
            // Any failure in sending or converting is logged and yields null, which
            // HttpServiceCreator returns to the caller unchanged.
            Logger2.warn(TAG, "http request exception: ", e.getMessage());
        }
        return response;
    }

    /**
     * Only the first context passed is kept; later ones are ignored once the instance exists.
     */
    public static HttpClientCaller getInstance(Context context) {
        if (instance == null) {
            synchronized (HttpClientCaller.class) {
                if (instance == null) {
                    instance = new HttpClientCaller(context);
                }
            }
        }
        return instance;
    }

    /**
     * Connect and read timeouts are 10000 ms each, with one retry on connection failure, and
     * DNManager is initialized with the stored context before the client is built.
     */
    private void initRestClient() {
        synchronized (CLIENT_LOCK) {
            if (httpClient == null) {
                DNManager.getInstance().init(mContext, DefaultDNKeeper.getInstance(mContext));
                // default timeout is 10s
                httpClient = new HttpClient.Builder().connectTimeout(10000)
                        .readTimeout(10000)
                        .retryTimeOnConnectionFailure(1)
                        .build();
            }
        }
    }

    /**
     * Content-Length counts UTF-8 bytes, not characters: a body "é" has length 1 but sends 2
     * bytes.
     */
    private void setPostHeaders(AccessMethod method, Request.Builder builder) {
        String contentType = method.contentType;
        if (contentType != null) {
            builder.addHeader("Content-Type", contentType);
        }

        String body = method.body;
        if (body != null) {
            builder.addHeader("Content-Length", String.valueOf(body.getBytes(StandardCharsets.UTF_8).length));
        }
    }

    public Response execute(HttpServiceCreator creator, AccessMethod method) {
        return executeRequest(creator, method);
    }
}
