/*
 * Connection states of the WebSocket session, set by WsManager and read by connectAgain.
 */
package com.huawei.innovation.hwarasdk.rtc.websocket;

public enum WsStatus {
    /**
     * WebSocket连接成功
     */
    CONNECT_SUCCESS,

    /**
     * WebSocket开连接失败
     */
    CONNECT_FAIL,

    /**
     * WebSocket连接中
     */
    CONNECTING
}
