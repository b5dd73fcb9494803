/*
 * Request for a single conference, extending the shared request base with only the identifier of
 * the conference to look up.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.manage;

import com.huawei.cloudservice.mediaservice.conference.beans.control.BaseReq;

public class QueryConferenceReq extends BaseReq {
    public String conferenceId;

    public String getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }
}
