package com.huawei.innovation.hwarasdk.websocket;

/**
 * 连接、断开状态
 * 
 */
public enum WsStatus {
	/** 连接成功*/
	CONNECT_SUCCESS,
	/** 连接失败*/
	CONNECT_FAIL,
	/** 正在连接*/
	CONNECTING;

}
