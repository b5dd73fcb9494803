/*
 * Response to a conference status query that adds one InConferenceInfo to the BaseCtrlRsp fields.
 */
package com.huawei.cloudservice.uconference.beans.control;

import com.huawei.cloudservice.mediaservice.conference.beans.control.BaseCtrlRsp;

/**
 * 查询与会者与网络状态响应。
 */
public class QueryConferenceStatusRsp extends BaseCtrlRsp {

    /**
     * Null until setInConferenceInfo is called.
     */
    public InConferenceInfo inConferenceInfo;

    public InConferenceInfo getInConferenceInfo() {
        return inConferenceInfo;
    }

    public void setInConferenceInfo(InConferenceInfo inConferenceInfo) {
        this.inConferenceInfo = inConferenceInfo;
    }
}
