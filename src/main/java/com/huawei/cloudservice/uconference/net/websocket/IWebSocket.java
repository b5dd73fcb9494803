package com.huawei.cloudservice.uconference.net.websocket;

import okio.ByteString;

/**
 * socket通道接口定义
 *
 */
public interface IWebSocket
{
    /**
     * 断开
     */
    void disconnect();
    
    /**
     * 获取当前 socket 连接状态
     *
     * @return ConnectStatus
     */
    ConnectStatus getConnectStatus();
    
    /**
     * 判断 socket 是否已连接
     *
     * @return true 表示已连接，false 表示未连接
     */
    boolean isConnect();
    
    /**
     * 重新连接服务器
     */
    void reconnect();
    
    /**
     * 发送消息
     *
     * @param message String message
     * @return true 表示成功发送，false 表示失败
     */
    boolean sendMessage(String message);
    
    /**
     * 建立 Socket 通道
     */
    void startConnect();
    
    /**
     * 发送消息
     *
     * @param message 字节消息
     * @return true 表示成功發送，false 表示失敗
     */
    boolean sendMessage(ByteString message);
}
