/*
 * Update request that reuses every scheduling field and adds the identifier of the conference
 * being changed.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.manage;

public class UpdateConferenceReq extends ScheduleConferenceReq {
    public String conferenceId;

    public String getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }
}
