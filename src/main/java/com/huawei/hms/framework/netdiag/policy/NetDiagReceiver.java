/*
 * Listens for connectivity broadcasts and three power or background-restriction broadcasts, and
 * turns them into what 1 messages that carry the current time in milliseconds. A connectivity
 * change reaches netHandler only when, compared with lastActivityNetInfo, the network has just
 * connected or has switched between the wifi and mobile categories. The other broadcasts always
 * reach sysHandler. registerNetDiag creates the single receiver kept in the static field, which
 * unregisterNetDiag later uses, so registration must come first.
 */
package com.huawei.hms.framework.netdiag.policy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.NetworkUtil;

/**
 * Receives network and system state change broadcasts
 */
public class NetDiagReceiver extends BroadcastReceiver {

    public static final String TAG = "NetDiagReceiver";

    /**
     * Set by registerNetDiag; a second registration replaces the reference held here.
     */
    public static NetDiagReceiver netDiagReceiver;

    /**
     * Baseline for deciding whether a connectivity change matters; it is null if no network info
     * was available at construction.
     */
    public NetworkInfo lastActivityNetInfo;

    public Handler netHandler;

    public Handler sysHandler;

    public NetDiagReceiver(Context context, Handler sysHandler, Handler needHandler) {
        this.lastActivityNetInfo = NetworkUtil.getNetworkInfo(context);
        this.sysHandler = sysHandler;
        this.netHandler  = needHandler;
        Logger.println(Log.INFO, TAG, "lastActivityNetInfo: %s", lastActivityNetInfo == null ? "null" :
                lastActivityNetInfo.toString());
    }

    /**
     * Collapses NetworkUtil's type codes into NetType: 2, 3 and 4 become TYPE_MOBILE and 1 becomes
     * TYPE_WIFI. Moving between two of the codes 2 to 4 therefore does not count as a type change.
     */
    private int getNetworkType(NetworkInfo networkInfo) {
        int netType = NetType.TYPE_UNKNOWN;
        int type = NetworkUtil.getNetworkType(networkInfo);
        switch (type) {
            // mobile network types
            case 2:
            case 3:
            case 4:
                netType = NetType.TYPE_MOBILE;
                break;

            // wifi
            case 1:
                netType = NetType.TYPE_WIFI;
                break;

            default:
                break;
        }

        return netType;
    }

    /**
     * True only when the previous info is null or disconnected and the current one is connected;
     * currentActivityNetInfo must not be null.
     */
    private boolean isChangeToConnected(NetworkInfo lastActivityNetInfo,
                                        NetworkInfo currentActivityNetInfo) {
        boolean bResult = false;
        if (lastActivityNetInfo == null || !lastActivityNetInfo.isConnected()) {
            if (currentActivityNetInfo.isConnected()) {
                bResult = true;
                Logger.println(Log.VERBOSE, TAG, "Find network state changed to connected");
            }
        }

        return bResult;
    }

    /**
     * Both networks must be connected. For example, code 1 followed by code 3 maps WIFI to MOBILE
     * and counts, while code 2 followed by code 4 maps MOBILE to MOBILE and does not.
     */
    private boolean isConnectTypeChange(NetworkInfo lastActivityNetInfo,
                                        NetworkInfo currentActivityNetInfo) {
        boolean result = false;
        if (lastActivityNetInfo != null && lastActivityNetInfo.isConnected()
                && currentActivityNetInfo.isConnected()) {
            int lastActivityNetType = getNetworkType(lastActivityNetInfo);
            int currentActivityNetType = getNetworkType(currentActivityNetInfo);
            if (lastActivityNetType != currentActivityNetType) {
                result = true;
                Logger.println(Log.VERBOSE, TAG, "Find activity network changed");
            }
        }
        return result;
    }

    /**
     * True if either check holds. A drop to disconnected returns false, as does a change between
     * two connected networks of the same category.
     */
    private boolean isNeedToUpdateCache(NetworkInfo lastActivityNetInfo,
                                        NetworkInfo currentActivityNetInfo) {
        boolean result = true;
        if (isChangeToConnected(lastActivityNetInfo, currentActivityNetInfo)
                || isConnectTypeChange(lastActivityNetInfo, currentActivityNetInfo)) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Register network change broadcast
     *
     * @param context context
     */
    public static void registerNetDiag(Context context, Handler sysHandler, Handler needUpdateHandler) {
        // With a null context no receiver is created, and the static field keeps its previous
        // value.
        if (context == null) {
            Logger.println(Log.VERBOSE, TAG, "invalid parameter");
            return;
        }
        netDiagReceiver = new NetDiagReceiver(context, sysHandler, needUpdateHandler);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The idle-mode and background-restriction actions exist only from API 23 and API 24, so
        // each is added only on those versions.
        if(Build.VERSION.SDK_INT >= 23) {
            filter.addAction(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED);
        }
        if(Build.VERSION.SDK_INT >= 24) {
            filter.addAction(ConnectivityManager.ACTION_RESTRICT_BACKGROUND_CHANGED);
        }
        filter.addAction("huawei.intent.action.POWER_MODE_CHANGED_ACTION");
        // Only broadcasters holding the "netDiag" permission are delivered, and the null scheduler
        // runs onReceive on the main thread.
        context.registerReceiver(netDiagReceiver, filter, "netDiag", null);
        Logger.println(Log.VERBOSE, TAG, "Register NetDiagReceiver Success!");
    }

    public static void unregisterNetDiag(Context context) {
        // Unregisters the receiver stored by the latest registerNetDiag call.
        context.unregisterReceiver(netDiagReceiver);
        Logger.println(Log.VERBOSE, TAG, "unregister NetDiagReceiver Success!");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.v(TAG, "Capture network state change");
        NetworkInfo currentActivityNetInfo = NetworkUtil.getNetworkInfo(context);
        // Returns before looking at the action, so while no network info is available neither
        // handler is notified and lastActivityNetInfo keeps its old value.
        if (currentActivityNetInfo == null) {
            Logger.println(Log.VERBOSE, TAG, "Get NetworkInfo failed");
            return;
        }
        String action = intent.getAction();
        if (action != null) {
            long nowtime = System.currentTimeMillis();
            Message msg;
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                Logger.println(Log.ERROR, TAG, "connection change!" + netHandler);
                if (isNeedToUpdateCache(lastActivityNetInfo, currentActivityNetInfo)) {
                    if (netHandler != null) {
                        // what 1 is the only value the handler from
                        // NetDetectAndPolicy.buildHandler acts on; obj carries the broadcast time
                        // as a Long.
                        msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = nowtime;
                        netHandler.sendMessage(msg);
                    }
                }
                // Recorded on every change, a drop to disconnected too, so that a later reconnect
                // of the same type is seen as a change to connected.
                lastActivityNetInfo = currentActivityNetInfo;
            } else {
                if (action.equals(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED)) {
                    Logger.println(Log.VERBOSE, TAG, "IDLE syscontrol change!" + sysHandler);
                } else if (action.equals(ConnectivityManager.ACTION_RESTRICT_BACKGROUND_CHANGED)) {
                    Logger.println(Log.VERBOSE, TAG, "RESTRICT_ syscontrol change!" + sysHandler);
                } else if (action.equals("huawei.intent.action.POWER_MODE_CHANGED_ACTION")) {
                    Logger.println(Log.VERBOSE, TAG, "POWER_MODE syscontrol change!" + sysHandler);
                }

                // Sent for each of the three system actions alike; only the log line above differs
                // between them.
                if (sysHandler != null) {
                    msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = nowtime;
                    sysHandler.sendMessage(msg);
                }
            }
        }
    }

    /**
     * Coarse categories returned by getNetworkType; these are this class's own values, not
     * NetworkUtil's codes.
     */
    public interface NetType {
        int TYPE_UNKNOWN = 0;

        int TYPE_WIFI = 1;

        int TYPE_MOBILE = 2;
    }
}
