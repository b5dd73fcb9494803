/*
 * Request describing a conference to create: start time, duration, chairman id and nickname, owner
 * nickname, a ConferenceSettings and a participant list, on top of ReqBean. Every accessor passes
 * its value through with no validation, defaults or copying, so a null or empty participants list
 * and a null duration are stored as they are. UpdateConferenceReq extends this class, so any field
 * added here is also carried by update requests.
 */
package com.huawei.cloudservice.uconference.beans.manage;

import com.huawei.cloudservice.uconference.beans.base.ReqBean;

import java.util.List;

public class ScheduleConferenceReq extends ReqBean {

    /**
     * Boxed, so absence can be told apart from zero; no unit or range is enforced here for either
     * value.
     */
    public Long startTime;
    
    public Integer duration;

    public String chairmanId;

    public String chairmanNickname;

    public String ownerNickname;
    
    public ConferenceSettings conferenceSettings;

    public List<Participant> participants;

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
