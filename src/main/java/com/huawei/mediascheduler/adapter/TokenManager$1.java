/*
 * Forwards each message's what code to TokenMessageProcessor.process on this handler's looper
 * thread, ignoring the arguments and payload.
 */
package com.huawei.mediascheduler.adapter;

import android.os.Handler;
import android.os.Message;

import sdk.common.token.internal.TokenMessageProcessor;

public final class TokenManager$1 extends Handler {
    @Override // android.os.Handler
    public void handleMessage(Message message) {
        TokenMessageProcessor.process(message.what);
    }
}
