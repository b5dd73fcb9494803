/*
 * Samples Wi-Fi RSSI or mobile RSRP once a minute on a HandlerThread and caches a timestamped
 * snapshot only when the reading for the current network type has moved by more than
 * SIGNAL_INTERVAL. buildHandler starts a self-rescheduling loop: runMonitor posts a what-1 message
 * delayed by DELAY_INTERVAL, the handler checks isNeedToUpdate and may record, and then it calls
 * runMonitor again. The same handler measures how late each message ran. When delivery lags by
 * IS_FREEZE or more, it sends a what-2 message to the handler given to buildHandler, which is the
 * code that SysControlCache's handler turns into a freeze record. searchSignalInfo returns cached
 * snapshots from a given time on.
 */
package com.huawei.hms.framework.netdiag.cache;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.huawei.hms.framework.common.LimitQueue;
import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.NetworkUtil;
import com.huawei.hms.framework.netdiag.info.SignalInfoImpl;
import com.huawei.hms.framework.netdiag.info.SignalInfoMetrics;

import java.util.ArrayList;
import java.util.List;

public class SignalInfoCache {
    public static final String TAG = "SignalInfoCache";

    /**
     * The change, in the reading's own units, that must be exceeded before a new snapshot is
     * cached.
     */
    public static final int SIGNAL_INTERVAL = 10;
    /**
     * The delay in milliseconds between scheduling and handling a check at or above which a freeze
     * is reported. It is 100 ms more than DELAY_INTERVAL, so a check that runs at least 100 ms
     * late counts.
     */
    public static final long IS_FREEZE = 60100;

    /**
     * The starting baseline for lastRsrp and lastRssi, so the first reading is compared against
     * -90.
     */
    public static final int STRENGTH_DEFAULT_VALUE = -90;
    public static final long DELAY_INTERVAL = 60000;

    public Context context;
    public HandlerThread signalThread;
    public LimitQueue<SignalInfoMetrics> signalInfoList;

    public Handler handler = null;

    /**
     * The last reading seen for each network kind, updated on every check of that kind whether or
     * not a snapshot was cached.
     */
    public int lastRsrp = STRENGTH_DEFAULT_VALUE;
    public int lastRssi = STRENGTH_DEFAULT_VALUE;

    public SignalInfoCache(Context context, HandlerThread signalThread) {
        this.signalInfoList = new LimitQueue<>(16);
        this.context = context;
        this.signalThread = signalThread;
    }

    /**
     * Create the handler that processes signal messages on the signal thread and start monitoring
     */
    public void buildHandler(final Handler handler) {
        this.handler = new Handler(this.signalThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                int messageNum = msg.what;
                Logger.println(4, TAG, "messageNum: " + messageNum);
                if (messageNum == 1) {
                    // This is the time the check was scheduled, not when it runs, so it is about
                    // DELAY_INTERVAL earlier; it is also the stamp stored with the snapshot.
                    long timeStamp = (long) msg.obj;
                    if (isNeedToUpdate()) {
                        updateSignalInfo(timeStamp);
                    } else {
                        Logger.println(2, TAG, "is NOT need to update SignalInfoCache");
                    }
                    long now = System.currentTimeMillis();
                    Logger.println(4, TAG, "now - timeStamp: " + (now - timeStamp));
                    // For example, a check scheduled at 0 and handled at 60050 gives 60050 and no
                    // freeze, while one handled at 60200 gives 60200 and reports a freeze.
                    if (now - timeStamp >= IS_FREEZE) {
                        // Here handler is the buildHandler parameter captured by the anonymous
                        // class, not the field; a null parameter simply skips the report.
                        if (handler != null) {
                            now = System.currentTimeMillis();
                            Message freezeMsg = Message.obtain();
                            freezeMsg.what = 2;
                            // The freeze message carries the time the lag was detected, not the
                            // scheduled time.
                            freezeMsg.obj = now;
                            handler.sendMessage(freezeMsg);
                        }
                        Logger.println(2, TAG, "isFreeze");
                    }
                    // Rescheduling after every what-1 message keeps the loop going;
                    // cleanMessageQuene removes the pending check and so stops it.
                    runMonitor();
                }
            }
        };
        // Posts the first check, so sampling starts as soon as the handler exists.
        runMonitor();
    }

    /**
     * Clear the message queue
     */
    public void cleanMessageQuene() {
        // Throws if buildHandler has not run yet, since handler starts out null.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Clear signal information list cache
     */
    public void cleanSignalInfoList() {
        signalInfoList.clear();
    }

    /**
     * Get signal strength from the system
     */
    public SignalInfoImpl getSignalInfo(long timeStamp) {
        // Both strengths are recorded whatever network type is active.
        SignalInfoImpl signalInfo = new SignalInfoImpl();
        signalInfo.setWifiSignalStrength(NetworkUtil.getWifiRssi(context));
        signalInfo.setMobileSignalStrength(NetworkUtil.getMobileRsrp(context));
        signalInfo.setSignalTimeStamp(timeStamp);
        return signalInfo;
    }

    /**
     * According to timestamp information, its corresponding signal strength is searched
     */
    public List<SignalInfoMetrics> searchSignalInfo(long timeStamp) {
        List<SignalInfoMetrics> infoResultList = new ArrayList<>();
        if (signalInfoList == null) {
            return infoResultList;
        }
        for (SignalInfoMetrics ite : signalInfoList) {
            long timeStampBefore = ite.getSignalTimeStamp();
            if (timeStampBefore < timeStamp) {
                continue;
            }
            int index = signalInfoList.indexOf(ite);
            Logger.println(2, TAG, "index:" + index + "size:" + signalInfoList.size());
            infoResultList.add(signalInfoList.get(index));
        }
        return infoResultList;
    }

    /**
     * Currently connected rsrp and rssi change by more than 10 need to updateCache
     */
    private boolean isNeedToUpdate() {
        boolean isNeedToUpdate = false;
        int networkType = NetworkUtil.getNetworkType(context);
        // For type 1 the Wi-Fi RSSI is compared, and for types 2, 3 and 4 the mobile RSRP.
        switch (networkType) {
            case 1:
                int rssi = NetworkUtil.getWifiRssi(context);
                // The last reading is overwritten even when no update happens, so slow drift never
                // triggers one. From -90, a reading of -75 differs by 15 and records, but steps of
                // 5 at a time never do. A reading of 0 is skipped but still becomes the baseline.
                if (Math.abs(rssi - lastRssi) > SIGNAL_INTERVAL && rssi != 0) {
                    isNeedToUpdate = true;
                }
                lastRssi = rssi;
                break;
            case 2:
            case 3:
            case 4:
                int rsrp = NetworkUtil.getMobileRsrp(context);
                if (Math.abs(rsrp - lastRsrp) > SIGNAL_INTERVAL && rsrp != 0) {
                    isNeedToUpdate = true;
                }
                lastRsrp = rsrp;
                break;
            // Any other network type caches nothing and leaves both baselines untouched.
            default:
                break;
        }
        return isNeedToUpdate;
    }

    /**
     * Schedule the next signal check after DELAY_INTERVAL
     */
    private void runMonitor() {
        Logger.println(4, TAG, "runMonitor!");
        long timeStamp = System.currentTimeMillis();
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = timeStamp;
        // Posted to the field handler on the signal thread; its obj is this scheduling time, which
        // the handler later compares with its own clock.
        handler.sendMessageDelayed(msg, DELAY_INTERVAL);
    }

    /**
     * Update signal information
     */
    private void updateSignalInfo(long timeStamp) {
        Logger.println(4, TAG, "timeStamp:" + timeStamp);
        signalInfoList.add(getSignalInfo(timeStamp));
    }

}
