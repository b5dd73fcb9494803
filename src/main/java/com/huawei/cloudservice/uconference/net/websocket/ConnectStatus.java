/*
 * States of a socket connection; WebSocketClient sets CONNECTED, DISCONNECT, CONNECTING and
 * RECONNECTING.
 */
package com.huawei.cloudservice.uconference.net.websocket;

/**
 * socket 连接状态
 *
 */
public enum ConnectStatus
{
    CONNECTED,
    DISCONNECT,
    CONNECTING,
    RECONNECTING,
    NETWORK_DISCONNECT,
    NETWORK_CONNECT;
}
