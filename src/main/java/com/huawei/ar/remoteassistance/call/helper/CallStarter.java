package com.huawei.ar.remoteassistance.call.helper;

import android.app.Activity;

import com.huawei.ar.remoteassistance.home.entity.ContactBaseEntity;

import unnamed.WsMessageHelper;

/**
 * The call records tab's way to start a call: the checks and the start of WsMessageHelper.
 */
public class CallStarter {
    private CallStarter() {
    }

    public static int getContactState(String friendUid) {
        return WsMessageHelper.checkFriendStatus(friendUid);
    }

    public static boolean canRequestAssist(Activity activity) {
        return WsMessageHelper.canRequestAssist(activity);
    }

    public static void startCall(Activity activity, ContactBaseEntity contact, String callType) {
        WsMessageHelper.startAssist(activity, contact, callType);
    }
}
