/*
 * Holds one TCP and one DNS probe result side by side. Both start as empty DetectImpl objects, so
 * the getters return zeroed results until a setter replaces them.
 */
package com.huawei.hms.framework.netdiag.info;

public class AllDetectImpl extends AllDetectMetrics {
    /**
     * Replaced wholesale by setTcpDiagInfo; passing null there makes getTcpDiagInfo return null.
     */
    public DetectImpl tcpDiagInfo = new DetectImpl();
    public DetectImpl dnsDiagInfo = new DetectImpl();

    public void setDnsDiagInfo(DetectImpl info) {
        this.dnsDiagInfo = info;
    }

    public void setTcpDiagInfo(DetectImpl info) {
        this.tcpDiagInfo = info;
    }

    @Override
    public String toString() {
        return "AllDetectImpl{" +
                "tcpDiagInfo=" + tcpDiagInfo +
                ", dnsDiagInfo=" + dnsDiagInfo +
                '}';
    }

    @Override
    public DetectImpl getDnsDiagInfo() {
        return dnsDiagInfo;
    }

    @Override
    public DetectImpl getTcpDiagInfo() {
        return tcpDiagInfo;
    }
}
