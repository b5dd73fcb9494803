/*
 * Adds conferenceId to every field of ScheduleConferenceReq, so an update request carries the full
 * schedule data plus the target id.
 */
package com.huawei.cloudservice.uconference.beans.manage;

public class UpdateConferenceReq extends ScheduleConferenceReq {

    /**
     * 会议ID，<br>
     * 会议唯一标识
     */
    public String conferenceId;

    public String getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }
}
