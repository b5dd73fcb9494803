/*
 * Builds network diagnosis snapshots from four caches (system control, signal, network info and
 * detection results) and a detection policy, all handed one worker HandlerThread started in the
 * constructor. getNetDiagInfo reuses a detection result younger than five minutes or starts a new
 * detection, then merges it with readings the other caches give for a timestamp. Monitoring is
 * counted by trace id in map: the first start builds the handlers and registers the receiver, and
 * removing the last id tears them down. The shared lock serializes detection and map changes.
 */
package com.huawei.hms.framework.netdiag;

import android.content.Context;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.netdiag.cache.DetectInfoCache;
import com.huawei.hms.framework.netdiag.cache.NetworkInfoCache;
import com.huawei.hms.framework.netdiag.cache.SignalInfoCache;
import com.huawei.hms.framework.netdiag.cache.SysControlCache;
import com.huawei.hms.framework.netdiag.info.AllDetectImpl;
import com.huawei.hms.framework.netdiag.info.IntervalNetDiagInfo;
import com.huawei.hms.framework.netdiag.info.NetDiagInfo;
import com.huawei.hms.framework.netdiag.info.NetDiagInfoImpl;
import com.huawei.hms.framework.netdiag.info.NetworkInfoImpl;
import com.huawei.hms.framework.netdiag.info.SignalInfoImpl;
import com.huawei.hms.framework.netdiag.info.SystemControlImpl;
import com.huawei.hms.framework.netdiag.policy.NetDetectAndPolicy;
import com.huawei.hms.framework.netdiag.policy.NetDiagReceiver;
import com.huawei.hms.framework.netdiag.util.NetDiagUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class NetDiagManagerImpl {
    /**
     * Five minutes in milliseconds; a detection timestamp further than this from now, in either
     * direction because of Math.abs, counts as stale.
     */
    public static final long NETDIAGINFO_VALIDTIME = 300000;
    public static final String TAG = "NetDiagManagerImpl";
    public Context context;
    public DetectInfoCache detectInfoCache;
    /**
     * isEnableDetect gates active detection, while isEnable records whether monitor handlers and
     * the receiver are currently set up.
     */
    public boolean isEnableDetect = false;
    public final Object lock = new Object();
    public boolean isEnable = false;
    /**
     * Maps each trace id to its start timestamp as decimal text; its size drives monitor setup and
     * teardown.
     */
    public Map<String, String> map = new HashMap();
    public NetDetectAndPolicy policy;
    public SysControlCache sysControlCache;
    public SignalInfoCache signalInfoCache;
    public NetworkInfoCache networkInfoCache;
    public HandlerThread workThread = new HandlerThread("work thread");

    public NetDiagManagerImpl(Context context, ExecutorService taskExecutor) {
        this.context = context;
        // The thread is started before the caches and the policy receive it.
        this.workThread.start();
        this.detectInfoCache = new DetectInfoCache();
        this.sysControlCache = new SysControlCache(context, this.workThread);
        this.signalInfoCache = new SignalInfoCache(context, this.workThread);
        this.networkInfoCache = new NetworkInfoCache(context, this.workThread);
        this.policy = new NetDetectAndPolicy(context, taskExecutor, this.detectInfoCache, this.workThread);
    }

    /**
     * Undoes what startNetDiagMonitor set up: empties stored lists and pending messages, forgets
     * all trace ids, unregisters the receiver and clears isEnable so the next first start builds
     * everything again.
     */
    private void cleanListInfo() {
        Logger.println(2, TAG, "cleanListInfo");
        this.sysControlCache.cleanSystemControlInfoList();
        this.signalInfoCache.cleanSignalInfoList();
        this.networkInfoCache.cleanNetworkInfoList();
        this.signalInfoCache.cleanMessageQuene();
        this.sysControlCache.cleanMessageQuene();
        this.policy.cleanMessageQuene();
        this.networkInfoCache.cleanMessageQuene();
        this.map.clear();
        NetDiagReceiver.unregisterNetDiag(this.context);
        this.isEnable = false;
    }

    private boolean isConnectNetwork() {
        return NetDiagUtil.networkIsConnected(this.context);
    }

    /**
     * A TCP timestamp of 0 means nothing was detected yet, so a detection runs first. The later of
     * the TCP and DNS timestamps is used; e.g. TCP at 1000 and DNS at 4000 gives 4000, valid while
     * now stays below 304000.
     */
    private boolean netDiagInfoIsValid() {
        AllDetectImpl allDetectInfo = this.detectInfoCache.getPeekLastInfo();
        if (allDetectInfo.getTcpDiagInfo().getDiagTimeStamp() == 0) {
            allDetectInfo = this.policy.netDetect(this.detectInfoCache.getNetDiagState());
        }
        long diffTime = allDetectInfo.getTcpDiagInfo().getDiagTimeStamp() > allDetectInfo.getDnsDiagInfo().getDiagTimeStamp() ? allDetectInfo.getTcpDiagInfo().getDiagTimeStamp() : allDetectInfo.getDnsDiagInfo().getDiagTimeStamp();
        Logger.println(2, TAG, "lastTimeVlaue：" + diffTime);
        if (Math.abs(System.currentTimeMillis() - diffTime) >= NETDIAGINFO_VALIDTIME) {
            return false;
        }
        return true;
    }

    private NetDiagInfoImpl updateNetDiagFinishInfo(SystemControlImpl systemControlInfo, AllDetectImpl allDetectInfo, SignalInfoImpl siganlInfo, NetworkInfoImpl networkInfoImpl) {
        Logger.println(2, TAG, "updateNetDiagFinishInfo");
        NetDiagInfoImpl netDiagInfo = new NetDiagInfoImpl();
        netDiagInfo.setSystemControlInfo(systemControlInfo);
        netDiagInfo.setDiagInfo(allDetectInfo);
        netDiagInfo.setSiganlInfo(siganlInfo);
        netDiagInfo.setNetworkInfos(networkInfoImpl);
        return netDiagInfo;
    }

    public void enableDetect(boolean isEnableDetect) {
        this.isEnableDetect = isEnableDetect;
        this.policy.enableDetect(isEnableDetect);
    }

    /**
     * With detection off, an empty AllDetectImpl stands in. Otherwise, under the lock, a fresh
     * result or no connection reuses the last cached result, or the policy's result if none exists
     * yet. A stale result while connected starts a new detection if the state is DIAGED, or takes
     * the policy's result if DIAGING; any other state leaves the detection part null. The other
     * three parts are read at timeStamp in every case.
     */
    public NetDiagInfo getNetDiagInfo(long timeStamp) {
        AllDetectImpl diagInfo;
        Logger.println(2, TAG, "syncGetNetDiagInfo");
        if (this.isEnableDetect) {
            synchronized (this.lock) {
                if (netDiagInfoIsValid() || !isConnectNetwork()) {
                    AllDetectImpl lastDiagInfo = this.detectInfoCache.getPeekLastInfo();
                    if (lastDiagInfo.getTcpDiagInfo().getDiagTimeStamp() == 0) {
                        diagInfo = this.policy.getDetectResult();
                    } else {
                        diagInfo = lastDiagInfo;
                    }
                } else if (this.detectInfoCache.getNetDiagState() == DetectInfoCache.DetectState.DIAGED) {
                    diagInfo = this.policy.netDetect(this.detectInfoCache.getNetDiagState());
                } else if (this.detectInfoCache.getNetDiagState() == DetectInfoCache.DetectState.DIAGING) {
                    diagInfo = this.policy.getDetectResult();
                } else {
                    Logger.println(2, TAG, "NetDiagManager is NOT init!");
                    diagInfo = null;
                }
            }
        } else {
            diagInfo = new AllDetectImpl();
        }
        return updateNetDiagFinishInfo(this.sysControlCache.getSystemControlInfo(timeStamp), diagInfo, this.signalInfoCache.getSignalInfo(timeStamp), this.networkInfoCache.getNetworkInfo(timeStamp));
    }

    public boolean isEnableDetect() {
        return this.isEnableDetect;
    }

    public void startDetect() {
        synchronized (this.lock) {
            // Detection starts only when none is running and detection is enabled; a request while
            // DIAGING is just logged, and a disabled call does nothing.
            if (this.detectInfoCache.getNetDiagState() != DetectInfoCache.DetectState.DIAGING && this.isEnableDetect) {
                this.policy.netDetect(this.detectInfoCache.getNetDiagState());
            } else if (this.detectInfoCache.getNetDiagState() == DetectInfoCache.DetectState.DIAGING) {
                Logger.println(2, TAG, "There is a diag request has send just now!");
            }
        }
    }

    public void startNetDiagMonitor(String traceId, long timeStamp) {
        // Empty ids and non-positive timestamps are rejected before the map is touched.
        if (TextUtils.isEmpty(traceId) || timeStamp <= 0) {
            Logger.println(2, TAG, "traceId is empty");
            throw new IllegalArgumentException();
        }
        synchronized (this.lock) {
            Logger.println(2, TAG, "traceId:" + traceId + "timeStamp" + timeStamp);
            // Reusing a trace id overwrites its timestamp without growing the map, so the setup
            // below runs only for the first distinct id.
            this.map.put(traceId, String.valueOf(timeStamp));
            Logger.println(2, TAG, "mapSize:" + this.map.size());
            // The signal cache is built on the system-control handler, so sysControlCache must
            // build first; the receiver gets both handlers only after they exist.
            if (this.map.size() == 1 && !this.isEnable) {
                this.sysControlCache.buildHandler();
                this.signalInfoCache.buildHandler(this.sysControlCache.getHandler());
                this.networkInfoCache.buildHandler();
                this.policy.buildHandler();
                NetDiagReceiver.registerNetDiag(this.context, this.sysControlCache.getHandler(), this.networkInfoCache.getHandler());
                this.isEnable = true;
            }
        }
    }

    /**
     * Returns at most one entry. The list is empty for an empty or unknown id or an unparsable
     * stored value; otherwise each cache is searched from the recorded start timestamp.
     */
    public List<IntervalNetDiagInfo> stopNetDiagMonitor(String traceId) {
        synchronized (this.lock) {
            Logger.println(2, TAG, "traceId:" + traceId);
            IntervalNetDiagInfo diagInfo = new IntervalNetDiagInfo();
            List<IntervalNetDiagInfo> infos = new ArrayList<>();
            if (TextUtils.isEmpty(traceId)) {
                Logger.println(4, TAG, "traceId is empty");
                return infos;
            }
            String mapValue;
            try {
                mapValue = this.map.remove(traceId);
                Logger.println(2, TAG, "mapvalue is:" + mapValue);
            } catch (ClassCastException | UnsupportedOperationException e) {
                Logger.println(4, TAG, "map is Exception！");
                return infos;
            }
            if (mapValue == null) {
                Logger.println(4, TAG, "map is NULL");
                return infos;
            }
            long timeStamp;
            try {
                timeStamp = Long.parseLong(mapValue);
            } catch (NumberFormatException e) {
                Logger.println(4, TAG, "timeStamp is NumberFormatException！");
                return infos;
            }
            Logger.println(2, TAG, "tiemstamp:" + timeStamp);
            diagInfo.setSystemControlMetrics(this.sysControlCache.searchSysControlInfo(timeStamp));
            diagInfo.setDiagInfoMetrics(this.detectInfoCache.searchDiagInfo(timeStamp));
            diagInfo.setSignalInfoMetrics(this.signalInfoCache.searchSignalInfo(timeStamp));
            diagInfo.setNetworkInfoMetrics(this.networkInfoCache.searchNetInfo(timeStamp));
            infos.add(diagInfo);
            // Teardown waits for the last id; e.g. start A, start B, stop A keeps monitoring, and
            // stop B cleans up.
            if (this.map.size() == 0 && this.isEnable) {
                cleanListInfo();
            }
            return infos;
        }
    }
}
