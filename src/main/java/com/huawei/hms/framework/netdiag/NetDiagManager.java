/*
 * Serves as the process-wide entry point to network diagnosis: one shared instance owns a cached
 * thread pool and, after init, a single NetDiagManagerImpl that receives every call. init must run
 * first, because the query, detect and monitor methods throw NullPointerException while the
 * implementation is still null. getAyncNetDiagInfo runs the same lookup as getSyncNetDiagInfo, but
 * on the pool, and reports through a callback.
 */
package com.huawei.hms.framework.netdiag;

import android.content.Context;

import com.huawei.hms.framework.common.ExecutorsUtils;
import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.netdiag.info.IntervalNetDiagInfo;
import com.huawei.hms.framework.netdiag.info.NetDiagInfo;

import java.util.List;
import java.util.concurrent.ExecutorService;

public class NetDiagManager {
    public static final NetDiagManager INSTANCE = new NetDiagManager();
    public static final String TAG = "NetDiagManager";
    public NetDiagManagerImpl netDiagManagerImpl = null;
    /**
     * Created in the constructor and handed to the implementation in init, so background detection
     * and async queries share one pool.
     */
    public ExecutorService taskExecutor;

    public NetDiagManager() {
        this.taskExecutor = ExecutorsUtils.newCachedThreadPool("NetDiagManager");
    }

    public static NetDiagManager getInstance() {
        return INSTANCE;
    }

    public void enableDetect(boolean isEnable) {
        this.netDiagManagerImpl.enableDetect(isEnable);
    }

    /**
     * Arguments are checked on the caller's thread. The info is then built on a pool thread,
     * stamped with the time the task runs rather than when it was submitted, and onSuccess or
     * onFail is called on that pool thread.
     */
    public void getAyncNetDiagInfo(final IQueryNetDiagInfoCallBack callBack) {
        if (callBack == null || this.netDiagManagerImpl == null) {
            Logger.println(4, TAG, "callBack is null or not init");
            throw new NullPointerException("callBack is null or not init");
        }
        this.taskExecutor.submit(new Runnable() {
            @Override
            public void run() {
                NetDiagInfo info = NetDiagManager.this.netDiagManagerImpl.getNetDiagInfo(System.currentTimeMillis());
                if (info != null) {
                    callBack.onSuccess(info);
                } else {
                    Logger.println(5, NetDiagManager.TAG, "info is null!");
                    callBack.onFail();
                }
            }
        });
    }

    public NetDiagInfo getSyncNetDiagInfo() {
        if (this.netDiagManagerImpl != null) {
            return this.netDiagManagerImpl.getNetDiagInfo(System.currentTimeMillis());
        }
        throw new NullPointerException("not init");
    }

    /**
     * Locks on the class so concurrent first calls create only one implementation. Later calls
     * keep the first one and ignore their context; the application context is stored, not the one
     * passed in.
     */
    public void init(Context context) {
        if (context != null) {
            synchronized (NetDiagManager.class) {
                if (this.netDiagManagerImpl == null) {
                    this.netDiagManagerImpl = new NetDiagManagerImpl(context.getApplicationContext(), this.taskExecutor);
                }
            }
            return;
        }
        throw new NullPointerException("context must be not null.");
    }

    public boolean isEnableDetect() {
        return this.netDiagManagerImpl.isEnableDetect();
    }

    public void startDetect() {
        if (this.netDiagManagerImpl != null) {
            this.netDiagManagerImpl.startDetect();
            return;
        }
        throw new NullPointerException("not init");
    }

    public void startNetDiagMonitor(String traceId, long timeStamp) {
        if (this.netDiagManagerImpl != null) {
            this.netDiagManagerImpl.startNetDiagMonitor(traceId, timeStamp);
            return;
        }
        throw new NullPointerException("not init");
    }

    public List<IntervalNetDiagInfo> stopNetDiagMonitor(String traceId) {
        if (this.netDiagManagerImpl != null) {
            return this.netDiagManagerImpl.stopNetDiagMonitor(traceId);
        }
        throw new NullPointerException("not init");
    }
}
