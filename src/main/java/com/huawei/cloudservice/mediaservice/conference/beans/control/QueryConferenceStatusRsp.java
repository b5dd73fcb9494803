/*
 * Response holding the queried in-conference info, with equals and hashCode deferring to
 * BaseCtrlRsp.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.control;

/**
 * 查询会议状态
 *
 */
public class QueryConferenceStatusRsp extends BaseCtrlRsp {

    public InConferenceInfo inConferenceInfo;

    /**
     * Only the superclass comparison applies, so inConferenceInfo is not compared here.
     */
    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    public InConferenceInfo getInConferenceInfo() {
        return inConferenceInfo;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    public void setInConferenceInfo(InConferenceInfo inConferenceInfo) {
        this.inConferenceInfo = inConferenceInfo;
    }
}
