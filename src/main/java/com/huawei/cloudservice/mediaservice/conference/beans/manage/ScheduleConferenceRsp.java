/*
 * Response to a scheduling request, holding the resulting conference record; UpdateConferenceRsp
 * extends it without adding anything.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.manage;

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
