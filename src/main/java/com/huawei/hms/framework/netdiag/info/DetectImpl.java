/*
 * Mutable result of one network probe: when it started on the wall clock, how it ended and how
 * long it took. All three fields start at zero and are filled in through the setters.
 */
package com.huawei.hms.framework.netdiag.info;

public class DetectImpl implements DetectMetrics {

    public long diagTimeStamp;

    /**
     * TcpConnectQuery sets 0 for a made connection, 1 for other I/O failure and 2 for a connect
     * timeout.
     */
    public int statusCode;

    public long totalTime;

    public DetectImpl() {
    }

    @Override
    public long getDiagTimeStamp() {
        return diagTimeStamp;
    }

    @Override
    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public long getTotalTime() {
        return totalTime;
    }

    public void setDiagTimeStamp(long diagTimeStamp) {
        this.diagTimeStamp = diagTimeStamp;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    @Override
    public String toString() {
        return "DetectImpl{" +
                "statusCode=" + statusCode +
                ", totalTime=" + totalTime +
                ", diagTimeStamp=" + diagTimeStamp +
                '}';
    }
}
