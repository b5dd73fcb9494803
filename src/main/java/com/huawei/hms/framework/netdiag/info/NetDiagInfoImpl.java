/*
 * Bundles system-control, detection, signal and network information into one diagnostic record.
 * Each part starts as an instance of an inner subclass and can be swapped through its setter, and
 * the getters return whatever is currently held. The detection placeholder forwards to the
 * record's current detection object, so a reference taken before setDiagInfo still reaches the
 * results set later.
 */
package com.huawei.hms.framework.netdiag.info;

public class NetDiagInfoImpl extends NetDiagInfo {

    public SystemControlImpl systemControlInfo = new SystemControlInfo();
    /**
     * The qualified name is the inner AllDetectInfo below; being non-static, it keeps a link to
     * this record.
     */
    public AllDetectMetrics diagInfo = new com.huawei.hms.framework.netdiag.info.NetDiagInfoImpl.AllDetectInfo();
    public SignalInfoImpl signalInfo = new SignalInfo();
    public NetworkInfoImpl networkInfo = new NetworkInfo();

    @Override
    public AllDetectMetrics getDiagInfo() {
        return diagInfo;
    }

    public void setDiagInfo(AllDetectMetrics diagInfo) {
        this.diagInfo = diagInfo;
    }

    public void setNetworkInfos(NetworkInfoImpl netInfo) {
        this.networkInfo = netInfo;
    }

    public void setSiganlInfo(SignalInfoImpl signal) {
        this.signalInfo = signal;
    }

    public void setSystemControlInfo(SystemControlImpl systemInfo) {
        this.systemControlInfo = systemInfo;
    }

    @Override
    public String toString() {
        return "NetDiagInfoImpl{" +
                "systemControlInfo=" + systemControlInfo +
                ", diagInfo=" + diagInfo +
                ", signalInfo=" + signalInfo +
                ", networkInfo=" + networkInfo +
                '}';
    }

    @Override
    public NetworkInfoImpl getNetworkInfos() {
        return networkInfo;
    }

    @Override
    public SignalInfoImpl getSiganlInfo() {
        return signalInfo;
    }

    @Override
    public SystemControlImpl getSystemControlInfo() {
        return systemControlInfo;
    }

    public class SystemControlInfo extends SystemControlImpl {
    }

    public class AllDetectInfo extends AllDetectMetrics {
        @Override
        public DetectMetrics getDnsDiagInfo() {
            // Reads the field at each call instead of caching it. While the field still points at
            // this placeholder, forwarding would call itself forever, so a fresh zeroed DetectImpl
            // is returned instead; for example, before any setDiagInfo, getDnsDiagInfo gives
            // statusCode 0 and totalTime 0.
            AllDetectMetrics current = NetDiagInfoImpl.this.diagInfo;
            return current == this ? new DetectImpl() : current.getDnsDiagInfo();
        }

        @Override
        public DetectMetrics getTcpDiagInfo() {
            AllDetectMetrics current = NetDiagInfoImpl.this.diagInfo;
            return current == this ? new DetectImpl() : current.getTcpDiagInfo();
        }
    }

    public class SignalInfo extends SignalInfoImpl {
    }

    public class NetworkInfo extends NetworkInfoImpl {
    }
}
