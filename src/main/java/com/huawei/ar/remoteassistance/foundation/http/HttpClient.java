package com.huawei.ar.remoteassistance.foundation.http;

import androidx.annotation.NonNull;

import okhttp3.OkHttpClient;

import unnamed.HttpCallback;

/**
 * Http配置
 */
public interface HttpClient {
    /**
     * 获取基本URL
     *
     * @return String
     */
    String getBaseUrl();

    /**
     * 设置基本URL
     *
     * @param baseUrl 基本URL
     * @return HttpClient
     */
    HttpClient setBaseUrl(String baseUrl);

    /**
     * 获取客户端配置
     *
     * @return clientWrapper
     */
    OkHttpClient getConfig();

    /**
     * 设置回调
     *
     * @param callback callback
     */
    @NonNull
    void setCallback(HttpCallback callback);

    /**
     * 创建指定的{@code service}类型接口的实现类
     *
     * @param service 接口类型
     * @param <T> 与{@code service}相同
     * @return 从此HttpClient创建的接口{@code T}实现
     */
    <T> T create(Class<T> service);

    /**
     * 释放资源
     */
    void release();

}
