/*
 * Holds the highest version the SDK supports for each crypto type code, as public int fields with
 * accessors and value-based equality. CryptoVersion compares requested versions against the SK,
 * CC, CK, MC and FC fields. CryptoVersionUtil serialises the whole object to JSON for storage. SC
 * is carried along but is not checked by the shown parser.
 */
package com.huawei.wisesecurity.keyindex.config;

public class SDKCryptoVersion {
    public int SK;

    public int CC;

    public int CK;

    public int MC;

    public int SC;

    public int FC;

    /**
     * Argument order is SK, CC, CK, MC, SC, FC, so (3, 1, 2, 1, 2, 1) gives SK 3 and FC 1.
     */
    public SDKCryptoVersion(int SK, int CC, int CK, int MC, int SC, int FC) {
        this.SK = SK;
        this.CC = CC;
        this.CK = CK;
        this.MC = MC;
        this.SC = SC;
        this.FC = FC;
    }

    public int getSK() {
        return SK;
    }

    public void setSK(int SK) {
        this.SK = SK;
    }

    public int getCC() {
        return CC;
    }

    public void setCC(int CC) {
        this.CC = CC;
    }

    public int getCK() {
        return CK;
    }

    public void setCK(int CK) {
        this.CK = CK;
    }

    public int getMC() {
        return MC;
    }

    public void setMC(int MC) {
        this.MC = MC;
    }

    public int getSC() {
        return SC;
    }

    public void setSC(int SC) {
        this.SC = SC;
    }

    public int getFC() {
        return FC;
    }

    public void setFC(int FC) {
        this.FC = FC;
    }

    /**
     * Lets equals stay symmetric when a subclass narrows which types it accepts.
     */
    public boolean canEqual(Object other) {
        return other instanceof SDKCryptoVersion;
    }

    /**
     * Equal only when all six version fields match, after the identity, type and canEqual checks.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SDKCryptoVersion)) {
            return false;
        }
        SDKCryptoVersion other = (SDKCryptoVersion) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (getSK() != other.getSK()) {
            return false;
        }
        if (getCC() != other.getCC()) {
            return false;
        }
        if (getCK() != other.getCK()) {
            return false;
        }
        if (getMC() != other.getMC()) {
            return false;
        }
        if (getSC() != other.getSC()) {
            return false;
        }
        return getFC() == other.getFC();
    }

    @Override
    public int hashCode() {
        // Folds the six fields in declaration order, starting from 1 and multiplying by 59 at each
        // step, wrapping in int arithmetic. The V1 table (3, 1, 2, 1, 2, 1) reaches 44337838257
        // before wrapping and ends as 1388165297.
        final int prime = 59;
        int result = 1;
        result = result * prime + getSK();
        result = result * prime + getCC();
        result = result * prime + getCK();
        result = result * prime + getMC();
        result = result * prime + getSC();
        result = result * prime + getFC();
        return result;
    }

    @Override
    public String toString() {
        return "SDKCryptoVersion(SK=" + getSK() + ", CC=" + getCC() + ", CK=" + getCK() + ", MC=" + getMC()
                + ", SC=" + getSC() + ", FC=" + getFC() + ")";
    }
}
