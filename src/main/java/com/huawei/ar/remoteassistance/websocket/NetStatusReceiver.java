/*
 * Listens for connectivity-change broadcasts and asks the WebSocket manager to reconnect whenever
 * the system reports an active network that is available. The incoming intent is wrapped in
 * SafeIntent before its action is read. The connectivity service comes from the application-wide
 * AppContext, not from the Context passed to the receiver.
 */
package com.huawei.ar.remoteassistance.websocket;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.huawei.innovation.hwarasdk.rtc.websocket.WsManager;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.huawei.secure.android.common.intent.SafeIntent;

import unnamed.AppContext;
import unnamed.LogManager;

public class NetStatusReceiver extends SafeBroadcastReceiver
{
    @Override
    public void onReceiveMsg(Context paramContext, Intent paramIntent)
    {
        SafeIntent safeIntent = new SafeIntent(paramIntent);
        String action = safeIntent.getAction();
        if (action != null && !TextUtils.isEmpty(action)
                && ConnectivityManager.CONNECTIVITY_ACTION.equals(action))
        {
            ConnectivityManager localConnectivityManager = (ConnectivityManager)AppContext.getContext().getSystemService("connectivity");
            NetworkInfo localNetworkInfo = localConnectivityManager.getActiveNetworkInfo();
            // A null NetworkInfo means there is no active network. In that case, or when the
            // network is not available, the receiver does nothing, so losing the network does not
            // start a reconnect.
            if ((localNetworkInfo != null) && (localNetworkInfo.isAvailable()))
            {
                LogManager.getInstance().log("NetStatusReceiver",
                        "监听到可用网络切换,调用重连方法");
                WsManager.getInstance().netChangeReconnect();
            }
        }
    }
}
