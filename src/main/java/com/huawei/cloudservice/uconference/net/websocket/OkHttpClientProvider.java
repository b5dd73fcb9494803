package com.huawei.cloudservice.uconference.net.websocket;

import okhttp3.OkHttpClient;

/**
 * OkHttpClient 提供器，用于为 socket 通道提供 OkHttpClient 对象
 *
 */
public interface OkHttpClientProvider
{
    /**
     * 获取 OkHttpClient 对象
     *
     * @return 会议 socket 客户端使用的 OkHttpClient 对象
     */
    OkHttpClient getOkHttpClient();
}
