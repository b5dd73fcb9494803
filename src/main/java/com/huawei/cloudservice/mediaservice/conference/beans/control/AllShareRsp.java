/*
 * Control response that adds an integer allShare value to the code and message kept by
 * BaseCtrlRsp, with equality over all three.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.control;

import java.util.Objects;

/**
 * AllShareRsp
 *
 */
public class AllShareRsp extends BaseCtrlRsp {
    public int allShare;

    public AllShareRsp() {

    }

    /**
     * equals
     *
     * @param object object
     * @return boolean
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || AllShareRsp.class != object.getClass()) {
            return false;
        }
        AllShareRsp allShareRsp = (AllShareRsp) object;
        // Code is compared through getCode, which reads an unset code as 0, and allShare is boxed
        // for Objects.equals.
        return Objects.equals(getCode(), allShareRsp.getCode())
                && Objects.equals(getMessage(), allShareRsp.getMessage())
                && Objects.equals(allShare, allShareRsp.allShare);
    }

    public int getAllShare() {
        return allShare;
    }

    /**
     * hashCode
     *
     * @return int
     */
    @Override
    public int hashCode() {
        // Mixes the base hash of code and message with allShare.
        return Objects.hash(super.hashCode(), allShare);
    }

    public void setAllShare(int allShare) {
        this.allShare = allShare;
    }
}
