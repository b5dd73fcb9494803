/*
 * Builds the HTTP stack held by a shared HttpConfigImpl. init merges the caller's interceptors
 * into that config and configures an OkHttpClientWrapper with timeouts, TLS settings and, in
 * debuggable apps, body logging. It then creates a RetrofitClient on top of that client, using the
 * host as base URL and Gson for conversion. Callers get the engine from getInstance, and retrofit
 * and okHttpClient stay null until init has run.
 */
package com.huawei.innovation.hwarasdk.rtc.http;

import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.huawei.secure.android.common.ssl.SecureSSLSocketFactory;
import com.huawei.secure.android.common.ssl.g;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.concurrent.TimeUnit;

import unnamed.DefaultFactory;
import unnamed.GsonConverterFactory;
import unnamed.HostVerifier;
import unnamed.Interceptor;
import unnamed.Logger2;
import unnamed.NetworkConfig;
import unnamed.NetworkConfigImpl;
import unnamed.OkHttpClientWrapper;
import unnamed.RetrofitClient;
import unnamed.SystemContext;

public class NetworkEngine {

    public static volatile NetworkEngine instance;
    public HttpConfig config;

    public NetworkEngine() {
        config = new HttpConfigImpl();
    }

    public void init(NetworkConfig hostParams) {
        NetworkConfigImpl hostParams1 = (NetworkConfigImpl) hostParams;
        // The list lives as long as the engine and nulls are skipped, so a second init appends the
        // same interceptors again and the client then runs each one twice.
        for (Interceptor itor : hostParams1.interceptors) {
            HttpConfigImpl impl = (HttpConfigImpl) config;
            if (itor != null) {
                impl.interceptors.add(itor);
            }
        }
        String host = hostParams1.getHost();
        HttpConfigImpl configImpl = (HttpConfigImpl) config;
        // This check runs after the interceptors are appended, so a null or empty host throws with
        // those already in the list and nothing else set.
        if (TextUtils.isEmpty(host)) {
            throw new IllegalArgumentException("host address can't be empty");
        }
        configImpl.host = host;

        OkHttpClientWrapper.Builder builder = new OkHttpClientWrapper.Builder();
        for (Interceptor interceptor : configImpl.interceptors) {
            builder.addInterceptor(interceptor);
        }
        builder.readTimeout(60L, TimeUnit.SECONDS);
        builder.connectTimeout(60L, TimeUnit.SECONDS);
        builder.writeTimeout(60L, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        // Each caught exception is only logged: init carries on, the hostname verifier is not
        // installed, and the client is still built.
        try {
            builder.sslSocketFactory(SecureSSLSocketFactory.b(SystemContext.getContext()), g.a(SystemContext.getContext()));
            builder.hostnameVerifier(new HostVerifier());
            Logger2.log("NetworkEngineImpl", "SSLSocketFactory init success");
        } catch (IOException e) {
            Logger2.log("NetworkEngineImpl", "SSLSocketFactory init fail: IOException");
        } catch (NoSuchAlgorithmException e) {
            Logger2.log("NetworkEngineImpl", "SSLSocketFactory init fail: NoSuchAlgorithmException");
        } catch (CertificateException e) {
            Logger2.log("NetworkEngineImpl", "SSLSocketFactory init fail: CertificateException");
        } catch (KeyStoreException e) {
            Logger2.log("NetworkEngineImpl", "SSLSocketFactory init fail: KeyStoreException");
        } catch (KeyManagementException e) {
            Logger2.log("NetworkEngineImpl", "SSLSocketFactory init fail: KeyManagementException");
        } catch (IllegalAccessException e) {
            Logger2.log("NetworkEngineImpl", "SSLSocketFactory init fail: IllegalAccessException");
        }

        // Body logging is added only when the app's flags mark it debuggable, so release builds
        // log no request or response bodies.
        if (isDebuggable()) {
            LoggingInterceptor loggingInterceptor = new LoggingInterceptor(new HttpLogger());
            LoggingInterceptor.Level level = LoggingInterceptor.Level.BODY;
            if (level == null) {
                throw new NullPointerException("level == null. Use Level.NONE instead.");
            }
            loggingInterceptor.level = level;
            builder.addNetworkInterceptor(loggingInterceptor);
        }
        configImpl.okHttpClient = builder.build();

        // Gson reads and writes Date fields with this pattern, and Retrofit uses the client built
        // above, so every call gets the same interceptors, timeouts and TLS settings.
        DefaultFactory defaultFactory = DefaultFactory.create();
        GsonConverterFactory gsonFactory = GsonConverterFactory.create(
                new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create());
        RetrofitClient.Builder retrofitBuilder = new RetrofitClient.Builder();
        retrofitBuilder.addFactory(defaultFactory).addConverterFactory(gsonFactory);
        retrofitBuilder.baseUrl(configImpl.host).client(configImpl.okHttpClient);
        configImpl.retrofit = retrofitBuilder.build();
    }

    /**
     * A null context counts as not debuggable, so logging stays off rather than failing.
     */
    private static boolean isDebuggable() {
        return SystemContext.getContext() != null
                && (SystemContext.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * engine, and the second check inside the lock stops two threads from each creating one.
     */
    public static NetworkEngine getInstance() {
        if (instance == null) {
            synchronized (NetworkEngine.class) {
                if (instance == null) {
                    instance = new NetworkEngine();
                }
            }
        }
        return instance;
    }
}
