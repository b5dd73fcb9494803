package com.huawei.cloudservice.uconference.net.websocket;

import okio.ByteString;

import okhttp3.Response;

/**
 * socket 消息监听者
 *
 */
public interface IConfWebSocketListener
{
    /**
     * 收到String消息
     * @param text String消息
     */
    void onMessage(String text);
    
    /**
     * 收到字节消息
     * @param bytes 字节消息
     */
    void onMessage(ByteString bytes);
    
    /**
     * 关闭
     * @param code 关闭码
     * @param reason 原因
     */
    void onClosed(int code, String reason);
    
    /**
     * 正在關閉
     * @param code 关闭码
     * @param reason 原因
     */
    void onClosing(int code, String reason);
    
    /**
     * 连接失败
     * @param response Response
     * @param message  错误信息
     */
    void onFailure(Response response, String message);
    
    /**
     * 打开
     * @param response    Response
     * @param isReconnect 是否是重连
     */
    void onOpen(Response response, boolean isReconnect);
}
