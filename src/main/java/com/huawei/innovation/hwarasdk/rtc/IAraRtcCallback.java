package com.huawei.innovation.hwarasdk.rtc;

import com.huawei.innovation.hwarasdk.exception.AraException;
import com.huawei.innovation.hwarasdk.websocket.entity.WsResultData;

/**
 * rtc 工具通道业务转发。
 */
public interface IAraRtcCallback {
    /**
     * websocket 消息入站。
     * @param wsType websocket 事件类型
     * @param resultData websocket 返回数据实体-{@link WsResultData}
     */
    void onMessage(String wsType, WsResultData resultData);

    /**
     * 连接成功。
     * @param connect ws 原始信息。
     */
    void onConnected(String connect);

    /**
     * 接收到软件方面产生的异常。
     * @param araException 异常实体
     */
    void onError(AraException araException);
}
