/*
 * Receives each message from OkHttp's HttpLoggingInterceptor and drops it, because log has an
 * empty body, so request and response details are never printed.
 */
package com.huawei.ar.remoteassistance.foundation.http;

import androidx.annotation.NonNull;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 网络请求日志输出，当前不输出任何内容
 */
public class HttpLogger implements HttpLoggingInterceptor.Logger {
    // 用以日志打印的tag
    private static final String TAG = "HttpLogger";

    private static final int MAX_LINE_COUNT = 100;

    private static final int MAX_LOG_LENGTH = 2000;

    @Override
    public void log(@NonNull String message) {
    }
}
