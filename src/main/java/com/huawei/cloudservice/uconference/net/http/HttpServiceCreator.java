/*
 * Creates runtime implementations of annotated service interfaces. On each call the proxy reads
 * the interface's class-level @Url and @Headers, builds an AccessMethod from the Java method and
 * its arguments, and executes it synchronously through the shared HttpClientCaller. It returns the
 * converted Response, or null when the request failed. Instances are made through the nested
 * Builder, which keeps only an application context.
 */
package com.huawei.cloudservice.uconference.net.http;

import android.content.Context;

import corekit.base.cloud.basic.log.Logger2;

import com.huawei.cloudservice.uconference.net.annotation.Url;
import com.huawei.hms.framework.network.restclient.Response;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class HttpServiceCreator {
    public static final String HTTP_CALL_TAG = "HttpCall";

    public final Context context;

    public HttpServiceCreator(Builder builder) {
        this.context = builder.context;
    }

    /**
     * Parsed again for every call, so each request starts from a fresh header set and headers
     * added from method or parameter annotations do not carry over to the next call.
     */
    private <T> Headers getServiceHeaders(Class<T> serviceClass) {
        return parseHeaders(serviceClass.getAnnotation(com.huawei.cloudservice.uconference.net.annotation.Headers.class));
    }

    /**
     * May be null, in which case AccessMethod.Builder falls back to the configured server base
     * URL.
     */
    private <T> Url getUrlInClassAnnotation(Class<T> serviceClass) {
        return serviceClass.getAnnotation(Url.class);
    }

    /**
     * Rejects null and non-interface classes because Proxy can only implement interfaces.
     */
    @SuppressWarnings("unchecked")
    public <T> T createService(final Class<T> serviceClass) {
        if (serviceClass == null) {
            throw new IllegalArgumentException("service class cannot be null");
        }

        if (!serviceClass.isInterface()) {
            throw new IllegalArgumentException("Service must be interface.");
        }

        return (T) Proxy.newProxyInstance(serviceClass.getClassLoader(), new Class<?>[]{serviceClass},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        // Methods declared by Object are not sent as requests.
                        if (method.getDeclaringClass() == Object.class) {
                            return method.invoke(this, args);
                        }
                        // class level annotations;
                        Url urlAnno = getUrlInClassAnnotation(serviceClass);
                        Headers serviceHeaders = getServiceHeaders(serviceClass);

                        AccessMethod accessMethod = new AccessMethod.Builder(
                                HttpServiceCreator.this, method, args, serviceHeaders, urlAnno).build();
                        // Runs on the calling thread; the proxy has no asynchronous path.
                        Response response = HttpClientCaller.getInstance(context)
                                .execute(HttpServiceCreator.this, accessMethod);
                        // a failed request yields no response
                        if (response != null) {
                            Logger2.info(HTTP_CALL_TAG, "response http code: %d message", response.getCode(),
                                    response.getMessage());
                        }
                        return response;
                    }
                });
    }

    /**
     * Each entry is split on ':' and trimmed: "Accept: text/plain" gives Accept=text/plain. Only
     * the first ':' splits the entry, so the value may itself contain ':'. An entry without ':'
     * is skipped. A null annotation gives an empty set.
     */
    public Headers parseHeaders(com.huawei.cloudservice.uconference.net.annotation.Headers headers) {
        Headers headersInfoRet = new Headers();
        if (headers != null) {
            String[] headerStrings = headers.value();
            for (String headerString : headerStrings) {
                String[] keyValue = headerString.split(":", 2);
                // add one header while key and value is valid;
                if (keyValue.length >= 2) {
                    headersInfoRet.addHeader(keyValue[0].trim(), keyValue[1].trim());
                }
            }
        }
        return headersInfoRet;
    }

    public static class Builder {
        public Context context;

        /**
         * Only the application context is kept, because the caller singleton holds the context it
         * receives for the life of the process.
         */
        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setBaseUrl(String baseUrl) {
            if (baseUrl == null) {
                throw new NullPointerException("baseUrl is null");
            }
            return this;
        }

        public HttpServiceCreator build() {
            return new HttpServiceCreator(this);
        }
    }
}
