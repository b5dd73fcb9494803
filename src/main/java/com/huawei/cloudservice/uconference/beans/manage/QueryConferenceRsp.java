/*
 * Response carrying one ConferenceInformation on top of BaseRsp; the accessors return and store
 * the same object without copying.
 */
package com.huawei.cloudservice.uconference.beans.manage;

import com.huawei.cloudservice.mediaservice.common.base.BaseRsp;

public class QueryConferenceRsp extends BaseRsp {
    public ConferenceInformation conferenceInfo;

    public ConferenceInformation getConferenceInfo() {
        return conferenceInfo;
    }

    public void setConferenceInfo(ConferenceInformation conferenceInfo) {
        this.conferenceInfo = conferenceInfo;
    }
}
