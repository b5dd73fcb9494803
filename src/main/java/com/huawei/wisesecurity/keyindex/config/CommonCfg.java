/*
 * Holds the four integer settings of the common configuration as a mutable value object with
 * public fields, accessors and value-based equality. KiConfig gets one from the parsed
 * default-config asset, writes it to preferences as JSON through JSONUtil, and reads it back from
 * that JSON text.
 */
package com.huawei.wisesecurity.keyindex.config;

public class CommonCfg {
    public int heartbeatInterval;

    public int OTKCount;

    public int OTKTtl;

    public int uploadOTKThreshold;

    /**
     * Leaves every field at zero until the setters or the four-argument constructor fill them.
     */
    public CommonCfg() {
    }

    public CommonCfg(int heartbeatInterval, int OTKCount, int OTKTtl, int uploadOTKThreshold) {
        this.heartbeatInterval = heartbeatInterval;
        this.OTKCount = OTKCount;
        this.OTKTtl = OTKTtl;
        this.uploadOTKThreshold = uploadOTKThreshold;
    }

    public int getHeartbeatInterval() {
        return heartbeatInterval;
    }

    public void setHeartbeatInterval(int heartbeatInterval) {
        this.heartbeatInterval = heartbeatInterval;
    }

    public int getOTKCount() {
        return OTKCount;
    }

    public void setOTKCount(int OTKCount) {
        this.OTKCount = OTKCount;
    }

    public int getOTKTtl() {
        return OTKTtl;
    }

    public void setOTKTtl(int OTKTtl) {
        this.OTKTtl = OTKTtl;
    }

    public int getUploadOTKThreshold() {
        return uploadOTKThreshold;
    }

    public void setUploadOTKThreshold(int uploadOTKThreshold) {
        this.uploadOTKThreshold = uploadOTKThreshold;
    }

    /**
     * Keeps equals symmetric across subclasses: equals asks the other object whether it accepts
     * this one. So a subclass that narrows canEqual to its own type is refused in both directions.
     */
    public boolean canEqual(Object other) {
        return other instanceof CommonCfg;
    }

    /**
     * After the identity and type checks, the two objects are equal only when all four int fields
     * match.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CommonCfg)) {
            return false;
        }
        CommonCfg other = (CommonCfg) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (getHeartbeatInterval() != other.getHeartbeatInterval()) {
            return false;
        }
        if (getOTKCount() != other.getOTKCount()) {
            return false;
        }
        if (getOTKTtl() != other.getOTKTtl()) {
            return false;
        }
        return getUploadOTKThreshold() == other.getUploadOTKThreshold();
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order, starting from 1 and multiplying by 59 at each
        // step. For values 1, 2, 3, 4 this gives 60, then 3542, then 208981, then 12329883. Large
        // values wrap silently in int arithmetic.
        final int prime = 59;
        int result = 1;
        result = result * prime + getHeartbeatInterval();
        result = result * prime + getOTKCount();
        result = result * prime + getOTKTtl();
        result = result * prime + getUploadOTKThreshold();
        return result;
    }

    @Override
    public String toString() {
        return "CommonCfg(heartbeatInterval=" + getHeartbeatInterval() + ", OTKCount=" + getOTKCount()
                + ", OTKTtl=" + getOTKTtl() + ", uploadOTKThreshold=" + getUploadOTKThreshold() + ")";
    }
}
