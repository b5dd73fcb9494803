/*
 * Keeps a bounded history of timestamped system restriction snapshots: doze idle, app idle, the
 * white-list flag, power saver and data saver, all read through NetDiagUtil. buildHandler binds a
 * handler to the supplied HandlerThread. What 1 records a plain snapshot and what 2 records one
 * marked frozen, each stamped with the Long carried in obj. SignalInfoCache's freeze report is a
 * what-2 message carrying the time it saw a late check. searchSysControlInfo returns snapshots
 * stamped at or after a given time, and buildHandler must run before getHandler or
 * cleanMessageQuene because handler starts out null.
 */
package com.huawei.hms.framework.netdiag.cache;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.huawei.hms.framework.common.LimitQueue;
import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.netdiag.info.SystemControlImpl;
import com.huawei.hms.framework.netdiag.info.SystemControlMetrics;
import com.huawei.hms.framework.netdiag.util.NetDiagUtil;

import java.util.ArrayList;
import java.util.List;

public class SysControlCache {
    public static final String TAG = "SysControlCache";

    public Context context;

    public LimitQueue<SystemControlMetrics> systemControlInfoList;

    public HandlerThread sysControlThread;
    public Handler handler = null;

    public SysControlCache(Context context, HandlerThread sysControlThread) {
        // Built with a size argument of 16, the same as the other caches.
        this.systemControlInfoList = new LimitQueue<>(16);
        this.context = context;
        this.sysControlThread = sysControlThread;
    }

    /**
     * Create the handler that processes system control messages on the system control thread
     */
    public void buildHandler() {
        this.handler = new Handler(this.sysControlThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                int messageNum = msg.what;
                Logger.println(6, TAG, "messageNum:" + messageNum);
                // The value is unboxed before the what check, so every message sent here needs a
                // Long in obj, even one with an unhandled code; a null obj throws.
                long timeStamp = (long) msg.obj;
                if (messageNum == 1) {
                    updateSystemControlInfo(timeStamp);
                } else if (messageNum == 2) {
                    updateSysConInfoForFreeze(timeStamp);
                }
            }
        };
    }

    /**
     * Clear the message queue
     */
    public void cleanMessageQuene() {
        // Drops every pending request, both plain and freeze, without recording it; this throws if
        // buildHandler has not run.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Clear system control information list cache
     */
    public void cleanSystemControlInfoList() {
        systemControlInfoList.clear();
    }

    /**
     * Return a handler for processing logic threads
     */
    public Handler getHandler() {
        return handler;
    }

    /**
     * Get system information from the system
     */
    public SystemControlImpl getSystemControlInfo(long timeStamp) {
        Logger.println(2, TAG, "getSystemControlInfo");
        // Each flag is read at call time, and timeStamp is stored as given, so it may describe an
        // earlier moment than the readings.
        SystemControlImpl systemControlInfo = new SystemControlImpl();
        systemControlInfo.setIsDozeIdleMode(NetDiagUtil.isDozeIdleMode(context));
        systemControlInfo.setIsAppIdleMode(NetDiagUtil.isAppIdleMode(context));
        systemControlInfo.setIsWhiteList(NetDiagUtil.isWhilteList(context));
        systemControlInfo.setIsPowerSaverMode(NetDiagUtil.readPowerSaverMode(context));
        systemControlInfo.setIsDataSaverMode(NetDiagUtil.readDataSaverMode(context));
        systemControlInfo.setSysControlTimeStamp(timeStamp);
        return systemControlInfo;
    }

    /**
     * According to timestamp information, its corresponding system information is searched
     */
    public List<SystemControlMetrics> searchSysControlInfo(long timeStamp) {
        List<SystemControlMetrics> systemControlInfoResultList = new ArrayList<>();
        if (systemControlInfoList == null) {
            return systemControlInfoResultList;
        }
        for (SystemControlMetrics ite : systemControlInfoList) {
            long timeStampBefore = ite.getSysControlTimeStamp();
            // Entries stamped exactly at timeStamp are kept; with entries at 5000 and 7000, a
            // search for 6000 returns only the 7000 entry.
            if (timeStampBefore < timeStamp) {
                continue;
            }
            int index = systemControlInfoList.indexOf(ite);
            Logger.println(2, TAG, "index:" + index + "size:" + systemControlInfoList.size());
            systemControlInfoResultList.add(systemControlInfoList.get(index));
        }
        return systemControlInfoResultList;
    }

    /**
     * Record system information marked as frozen
     */
    public void updateSysConInfoForFreeze(long timeStamp) {
        Logger.println(2, TAG, "timeStamp" + timeStamp);
        SystemControlImpl systemControlInfo = new SystemControlImpl();
        // Reads the same five flags as getSystemControlInfo but builds the entry separately, so
        // the freeze mark is set on it before it is queued.
        systemControlInfo.setIsFreeze();
        systemControlInfo.setIsDozeIdleMode(NetDiagUtil.isDozeIdleMode(context));
        systemControlInfo.setIsAppIdleMode(NetDiagUtil.isAppIdleMode(context));
        systemControlInfo.setIsWhiteList(NetDiagUtil.isWhilteList(context));
        systemControlInfo.setIsPowerSaverMode(NetDiagUtil.readPowerSaverMode(context));
        systemControlInfo.setIsDataSaverMode(NetDiagUtil.readDataSaverMode(context));
        systemControlInfo.setSysControlTimeStamp(timeStamp);
        // Appended to the same queue as plain entries, so searches return both kinds mixed in
        // arrival order.
        systemControlInfoList.add(systemControlInfo);
    }

    /**
     * Update system information
     */
    public void updateSystemControlInfo(long timeStamp) {
        Logger.println(4, TAG, "timeStamp" + timeStamp);
        // Reached from what 1 on the handler thread, stamped with the time the message carried.
        systemControlInfoList.add(getSystemControlInfo(timeStamp));
    }
}
