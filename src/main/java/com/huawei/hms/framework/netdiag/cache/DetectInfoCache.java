package com.huawei.hms.framework.netdiag.cache;

import com.huawei.hms.framework.common.LimitQueue;
import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.netdiag.info.AllDetectImpl;
import com.huawei.hms.framework.netdiag.info.AllDetectMetrics;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds recent combined TCP and DNS diagnosis results together with the current diagnosis state.
 */
public class DetectInfoCache {

    /**
     * diagnosing State
     */
    public enum DetectState {
        DEFAULT,//Not to diagnose
        DIAGING, //To diagnose
        DIAGED;//Diagnosed
    }

    public static final String TAG = "DetectInfoCache";
    public LimitQueue<AllDetectImpl> diagInfoList;

    /**
     * Set the net diag status
     */
    public DetectState netDiagState = DetectState.DEFAULT;

    public DetectInfoCache() {
        diagInfoList = new LimitQueue<>(16);
    }

    /**
     * Add diagnosis information to the local queue
     */
    public void addDiagInfo(AllDetectImpl diagInfo) {
        Logger.println(2, TAG, "addDiagInfo");
        diagInfoList.add(diagInfo);
    }

    /**
     * Set the local queue of diagnosis information to empty
     */
    public void cleanDetectInfoList() {
        diagInfoList.clear();
    }

    /**
     * Get the status of the net diag
     */
    public DetectState getNetDiagState() {
        return netDiagState;
    }

    /**
     * View the latest status information in cache
     */
    public AllDetectImpl getPeekLastInfo() {
        // Never returns null. With an empty queue the caller gets a fresh AllDetectImpl with no
        // TCP or DNS info copied in.
        AllDetectImpl result = new AllDetectImpl();
        if (diagInfoList.peekLast() != null) {
            result.setTcpDiagInfo(diagInfoList.peekLast().getTcpDiagInfo());
            result.setDnsDiagInfo(diagInfoList.peekLast().getDnsDiagInfo());
        }
        return result;
    }

    /**
     * According to timestamp information, its corresponding status information is searched
     */
    public List<AllDetectImpl> searchDiagInfo(long timeStamp) {
        List<AllDetectImpl> diagInfoResultList = new ArrayList<>();
        if (diagInfoList == null) {
            return diagInfoResultList;
        }
        // Keeps an entry only if both its TCP and DNS stamps are at or after timeStamp. For
        // example, tcp 1000 and dns 900 with timeStamp 950 is skipped, because 900 < 950. Every
        // entry must carry non-null TCP and DNS info.
        for (AllDetectMetrics ite : diagInfoList) {
            long timeStampTcp = ite.getTcpDiagInfo().getDiagTimeStamp();
            long timeStampDns = ite.getDnsDiagInfo().getDiagTimeStamp();

            // The earlier of the tcp and dns time stamps is compared with timeStamp
            if (Math.min(timeStampTcp, timeStampDns) < timeStamp) {
                continue;
            }
            int index = diagInfoList.indexOf(ite);
            Logger.println(2, TAG, "index:" + index + "size:" + diagInfoList.size());
            diagInfoResultList.add(diagInfoList.get(index));
        }
        return diagInfoResultList;
    }

    /**
     * Setting the value of netDiagState field
     */
    public void setNetDiagState(DetectState netDiagState) {
        this.netDiagState = netDiagState;
    }
}
