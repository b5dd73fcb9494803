/*
 * Mutable holder for the networking state that NetworkEngine.init fills in: the host, the
 * interceptor list, and the built HTTP and Retrofit clients. Only the two collections are created
 * up front; the sizes passed in are initial capacities.
 */
package com.huawei.innovation.hwarasdk.rtc.http;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.Interceptor;
import unnamed.OkHttpClientWrapper;
import unnamed.RetrofitClient;

public class HttpConfigImpl implements HttpConfig {
    public HashMap<Class, Object> serviceMap;

    public RetrofitClient retrofit;
    public String host;
    public List<Interceptor> interceptors;
    public OkHttpClientWrapper okHttpClient;

    public HttpConfigImpl() {
        interceptors = new ArrayList<>(10);
        serviceMap = new HashMap<>(16);
    }
}
