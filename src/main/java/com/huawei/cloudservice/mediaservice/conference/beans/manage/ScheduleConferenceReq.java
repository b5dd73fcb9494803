/*
 * Request body for scheduling a conference: start time, duration, chairman and owner nicknames,
 * the invited participants and a settings object, all held as public fields with plain accessors.
 * UpdateConferenceReq extends this class, so any field added here is also carried by update
 * requests.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.manage;

import com.huawei.cloudservice.mediaservice.conference.beans.control.BaseReq;
import com.huawei.cloudservice.mediaservice.conference.beans.Participant;

import java.util.List;

public class ScheduleConferenceReq extends BaseReq {
    /**
     * startTime and duration use boxed types so they can stay null when a caller never sets them;
     * primitive fields would default to zero instead.
     */
    public Long startTime;
    public Integer duration;
    public String chairmanId;
    public String chairmanNickname;
    public String ownerNickname;

    /**
     * The setters store the caller's participant list and settings object by reference, and the
     * getters hand those same references back.
     */
    public List<Participant> participants;

    public ConferenceSettings conferenceSettings;

    public String getChairmanId() {
        return chairmanId;
    }

    public String getChairmanNickname() {
        return chairmanNickname;
    }

    public ConferenceSettings getConferenceSettings() {
        return conferenceSettings;
    }

    public Integer getDuration() {
        return duration;
    }

    public String getOwnerNickname() {
        return ownerNickname;
    }

    public List<Participant> getParticipants() {
        return participants;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setChairmanId(String chairmanId) {
        this.chairmanId = chairmanId;
    }

    public void setChairmanNickname(String chairmanNickname) {
        this.chairmanNickname = chairmanNickname;
    }

    public void setConferenceSettings(ConferenceSettings conferenceSettings) {
        this.conferenceSettings = conferenceSettings;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setOwnerNickname(String ownerNickname) {
        this.ownerNickname = ownerNickname;
    }

    public void setParticipants(List<Participant> participants) {
        this.participants = participants;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }
}
