/*
 * Response to a single-conference query, adding one conference record to the shared response base,
 * read through the getter or the public field.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.manage;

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
