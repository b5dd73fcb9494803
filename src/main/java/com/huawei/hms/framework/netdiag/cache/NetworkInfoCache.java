/*
 * Keeps a bounded history of timestamped network type and status snapshots that can be looked up
 * by time. buildHandler binds a handler to the supplied HandlerThread's looper. A message with
 * what 1 and a Long timestamp in obj makes that thread read the current network state and append
 * it to networkInfoList. searchNetInfo returns the snapshots stamped at or after a given time.
 * buildHandler has to run before getHandler, cleanMessageQuene or any posting, since handler
 * starts out null.
 */
package com.huawei.hms.framework.netdiag.cache;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.huawei.hms.framework.common.LimitQueue;
import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.NetworkUtil;
import com.huawei.hms.framework.netdiag.info.NetworkInfoImpl;
import com.huawei.hms.framework.netdiag.info.NetworkInfoMetrics;

import java.util.ArrayList;
import java.util.List;

public class NetworkInfoCache {
    public static final String TAG = "NetworkInfoCache";

    public Context context;

    public LimitQueue<NetworkInfoMetrics> networkInfoList;

    public HandlerThread netInfoThread;
    public Handler handler = null;

    public NetworkInfoCache(Context context, HandlerThread netInfoThread) {
        // Built with a size argument of 16, the same as the other caches.
        this.networkInfoList = new LimitQueue<>(16);
        this.context = context;
        this.netInfoThread = netInfoThread;
    }

    /**
     * Create the handler that processes network information messages on the network info thread
     */
    public void buildHandler() {
        handler = new Handler(this.netInfoThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                int messageNum = msg.what;
                Logger.println(4, TAG, "messageNum: " + messageNum);
                // Only what 1 is handled; any other code is logged and dropped.
                if (messageNum == 1) {
                    // obj must hold a Long, because unboxing a null or another type throws on the
                    // looper thread.
                    long timeStamp = (long) msg.obj;
                    updateNetworkInfo(timeStamp);
                }
            }
        };
    }

    /**
     * Clear the message queue
     */
    public void cleanMessageQuene() {
        // Removes every pending message and callback of this handler, so queued snapshot requests
        // are lost; this throws if buildHandler was never called.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Clear network information list cache
     */
    public void cleanNetworkInfoList() {
        networkInfoList.clear();
    }

    /**
     * Return a handler for processing logic threads
     */
    public Handler getHandler() {
        return handler;
    }

    /**
     * Get network information from the system
     */
    public NetworkInfoImpl getNetworkInfo(long timeStamp) {
        // The network state is read at call time and the timestamp is only stored, so the caller's
        // value can differ from the moment the readings were taken.
        NetworkInfoImpl networkInfo = new NetworkInfoImpl();
        networkInfo.setNetworkType(NetworkUtil.getNetworkType(context));
        networkInfo.setNetworkStatus(NetworkUtil.networkStatus(context));
        networkInfo.setNetworkTimeStamp(timeStamp);
        return networkInfo;
    }

    /**
     * According to timestamp information, its corresponding network information is searched
     */
    public List<NetworkInfoMetrics> searchNetInfo(long timeStamp) {
        List<NetworkInfoMetrics> dnfoResultList = new ArrayList<>();
        if (networkInfoList == null) {
            return dnfoResultList;
        }
        for (NetworkInfoMetrics ite : networkInfoList) {
            long timeStampBefore = ite.getNetworkTimeStamp();
            // The strict less-than keeps entries stamped exactly at timeStamp; for example,
            // entries at 1000, 2000 and 3000 searched with 2000 give 2000 and 3000, in queue
            // order.
            if (timeStampBefore < timeStamp) {
                continue;
            }
            int index = networkInfoList.indexOf(ite);
            Logger.println(2, TAG, "index:" + index + "size:" + networkInfoList.size());
            dnfoResultList.add(networkInfoList.get(index));
        }
        return dnfoResultList;
    }

    /**
     * Update network information
     */
    private void updateNetworkInfo(long timeStamp) {
        Logger.println(4, TAG, "timeStamp:" + timeStamp);
        // Runs on the HandlerThread and reuses getNetworkInfo, so cached snapshots and directly
        // fetched ones have the same shape.
        networkInfoList.add(getNetworkInfo(timeStamp));
    }
}
