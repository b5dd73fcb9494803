/*
 * Response carrying the resulting ConferenceInformation on top of BaseRsp; UpdateConferenceRsp
 * inherits it, so both share this one field.
 */
package com.huawei.cloudservice.uconference.beans.manage;

import com.huawei.cloudservice.mediaservice.common.base.BaseRsp;

public class ScheduleConferenceRsp extends BaseRsp {

    public ConferenceInformation conferenceInfo;

    public ConferenceInformation getConferenceInfo() {
        return conferenceInfo;
    }

    public void setConferenceInfo(ConferenceInformation conferenceInfo) {
        this.conferenceInfo = conferenceInfo;
    }

}
