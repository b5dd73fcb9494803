/*
 * Provides a single RTC client, built on first getInstance through a nested holder class, whose
 * init connects the chat layer to the websocket manager. init stores the app id, user id and token
 * on the ChatBaseImpl singleton and starts it, then initializes WsManager with the callback.
 * getChatBase returns null until init has run.
 */
package com.huawei.innovation.hwarasdk.rtc;

import com.hwara.sdk.internal.chat.base.ChatBase;
import com.hwara.sdk.internal.chat.base.ChatBaseImpl;
import com.hwara.sdk.internal.rtc.AraRtcClient;

import com.huawei.innovation.hwarasdk.websocket.WsManager;

/**
 * rtc 工具类具体实现。
 */
public class HwAraRtcClientImpl extends AraRtcClient {
    public ChatBase chatBase;

    public static class InstanceHolder {
        public static final HwAraRtcClientImpl INSTANCE = new HwAraRtcClientImpl();
    }

    public static HwAraRtcClientImpl getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public ChatBase getChatBase(){
        return chatBase;
    }

    /**
     * sdk 初始化调用
     */
    @Override
    public void init(String appId, String userId, String token,IAraRtcCallback iAraRtcCallback) {
        chatBase = ChatBaseImpl.getInstance();
        ChatBaseImpl chat = (ChatBaseImpl) chatBase;
        chat.appId = appId;
        chat.userId = userId;
        chat.token = token;
        chat.start();
        WsManager.getInstance().init(userId,appId,iAraRtcCallback);
    }

}
