/*
 * Runs a TCP connect probe and a UDP DNS probe on the given executor against one server IP read
 * from app resources, waits for both, and stores the combined result in DetectInfoCache. Under
 * lock, the cache's diagnosis state moves to DIAGING when the probes are submitted and to DIAGED
 * once the result is stored. A run starts from a direct netDetect call or from a what 1 message on
 * the handler bound to diagThread. That handler acts only when detection is enabled and no
 * diagnosis is running.
 */
package com.huawei.hms.framework.netdiag.policy;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.netdiag.cache.DetectInfoCache;
import com.huawei.hms.framework.netdiag.cache.DetectInfoCache.DetectState;
import com.huawei.hms.framework.netdiag.info.AllDetectImpl;
import com.huawei.hms.framework.netdiag.info.DetectImpl;
import com.huawei.hms.framework.netdiag.netdiagtools.TcpConnectQuery;
import com.huawei.hms.framework.netdiag.netdiagtools.UdpDnsQuery;
import com.huawei.hms.framework.network.network_netdiag.R;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Class NetDetect_and_policy
 */
public class NetDetectAndPolicy {
    public static final String TAG = "NetDeteceAndPolicy";

    // wait max time for dns and tcp test
    public static final int TIME_OUT = 6 * 1000;

    /**
     * netDetect sets both futures under lock and getDetectResult reads them; both stay null until
     * the first run.
     */
    public Future<DetectImpl> tcpFuture;

    public Future<DetectImpl> dnsFuture;

    public final Object lock = new Object();

    public ExecutorService taskExecutor = null;

    public Context context;

    public DetectInfoCache detectInfoCache = null;

    public HandlerThread diagThread;

    public Handler handler = null;

    public boolean isEnableDetect = false;

    /**
     * constructor
     *
     * @param context context
     * @param singleTaskExecutor ExecutorService
     * @param detectInfoCache DetectInfoCache
     * @param diagThread HandlerThread
     */
    public NetDetectAndPolicy(Context context, ExecutorService singleTaskExecutor,
                              DetectInfoCache detectInfoCache,
                              HandlerThread diagThread) {
        this.context = context;
        this.taskExecutor = singleTaskExecutor;
        this.detectInfoCache = detectInfoCache;
        this.diagThread = diagThread;
    }

    /**
     * Call this after diagThread has started and before cleanMessageQuene, which uses handler
     * without a null check; messages are handled on diagThread's looper.
     */
    public void buildHandler() {
        handler = new Handler(diagThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                Logger.println(Log.VERBOSE, TAG, "messageNum: " + msg.what);
                if (msg.what != 1) {
                    return;
                }
                // This check reads the state without the lock; netDetect checks it again under
                // lock before starting probes.
                if ((DetectState.DIAGING != detectInfoCache.getNetDiagState())
                        && isEnableDetect) {
                    netDetect(detectInfoCache.getNetDiagState());
                }
            }
        };
    }

    /**
     * cleanMessageQuene
     */
    public void cleanMessageQuene() {
        // A null token removes every pending callback and message on this handler, dropping queued
        // detection requests.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * enableDetect
     *
     * @param enable enable
     */
    public void enableDetect(boolean enable) {
        this.isEnableDetect = enable;
    }

    /**
     * get network diagnostic result
     *
     * @return AllDetectImpl
     */
    public AllDetectImpl getDetectResult() {
        AllDetectImpl allDetect = new AllDetectImpl();
        if ((null == tcpFuture) && (null == dnsFuture)) {
            Logger.println(4, TAG, "tcpFuture and udpFuture is null! ");
        } else {
            DetectImpl tcpDiag = null;
            DetectImpl dnsDiag = null;
            // The two waits run one after the other, so this call can block for up to 12 seconds
            // in total.
            try {
                tcpDiag = tcpFuture.get(TIME_OUT, TimeUnit.MILLISECONDS);
                dnsDiag = dnsFuture.get(TIME_OUT, TimeUnit.MILLISECONDS);
            } catch (InterruptedException | TimeoutException
                    | ExecutionException | CancellationException e) {
                // A failure in either wait discards both results. The newest cached result is
                // returned if there is one; otherwise both entries are empty and carry only the
                // current timestamp.
                if(detectInfoCache.getPeekLastInfo() != null) {
                    return detectInfoCache.getPeekLastInfo();
                } else {
                    dnsDiag = new DetectImpl();
                    tcpDiag = new DetectImpl();
                    tcpDiag.setDiagTimeStamp(System.currentTimeMillis());
                    dnsDiag.setDiagTimeStamp(System.currentTimeMillis());
                    allDetect.setDnsDiagInfo(dnsDiag);
                    allDetect.setTcpDiagInfo(tcpDiag);
                }
                Logger.println(Log.VERBOSE, TAG,
                        "netDiag exception:" + e.getClass().getSimpleName());
            } finally {
                // Runs on every path, including the early return above, and interrupts any probe
                // still running; cancelling a finished future has no effect.
                dnsFuture.cancel(true);
                tcpFuture.cancel(true);
            }

            if (dnsDiag != null && tcpDiag != null) {
                allDetect.setDnsDiagInfo(dnsDiag);
                allDetect.setTcpDiagInfo(tcpDiag);
            }
        }
        return allDetect;
    }

    /**
     * network diagnostic
     *
     * @param detectState DetectState
     * @return AllDetectImpl
     */
    public AllDetectImpl netDetect(DetectState detectState) {
        Logger.println(Log.VERBOSE, TAG, "netDiag is running!");
        Logger.println(Log.VERBOSE, TAG, "netDiag start: " + System.currentTimeMillis());
        AllDetectImpl allDetectImpl = null;
        String ip = null;
        // If the server IP resource cannot be read, the method returns null without probing.
        try {
            ip = context.getString(R.string.netdiag_dnsserver_ip);
        } catch (Throwable e) {
            Logger.println(Log.VERBOSE, TAG, "DEFAULT_DOMAIN_NAME failed: " + e);
            return allDetectImpl;
        }
        // The lock is held across submitting, waiting and storing. Within this object, a second
        // caller therefore waits until this run has stored its result and set DIAGED.
        synchronized (lock) {
            if (detectInfoCache.getNetDiagState() == DetectState.DIAGING) {
                Logger.println(Log.VERBOSE, TAG, "is Diaging!");
                // Waits on the futures of the run in progress instead of submitting new probes.
                return getDetectResult();
            }
            detectInfoCache.setNetDiagState(DetectState.DIAGING);
            // Copied into a final local so the anonymous callables can capture it.
            final String finalIp = ip;
            tcpFuture = taskExecutor.submit(new Callable<DetectImpl>() {
                @Override
                public DetectImpl call() {
                    TcpConnectQuery tcpQuery = new TcpConnectQuery();
                    return tcpQuery.query(context, finalIp);
                }
            });
            dnsFuture = taskExecutor.submit(new Callable<DetectImpl>() {
                @Override
                public DetectImpl call() {
                    UdpDnsQuery dnsQuery = new UdpDnsQuery();
                    return dnsQuery.query(context, finalIp);
                }
            });
            // Whatever getDetectResult returns is added to the cache and the state is set to
            // DIAGED, even a fallback or an entry taken from the cache.
            allDetectImpl = getDetectResult();
            updatDiagInfo(allDetectImpl);
        }
        Logger.println(Log.VERBOSE, TAG, "netDiag end: " + System.currentTimeMillis());
        return allDetectImpl;
    }

    /**
     * updatDiagInfo
     *
     * @param allDetectImpl AllDetectImpl
     */
    public void updatDiagInfo(AllDetectImpl allDetectImpl) {
        Logger.println(Log.VERBOSE, TAG, "updatDiagTestInfo");
        // Re-entering is allowed when netDetect calls this, because it already holds the same
        // lock.
        synchronized (lock) {
            detectInfoCache.addDiagInfo(allDetectImpl);
            detectInfoCache.setNetDiagState(DetectState.DIAGED);
        }
    }

}
