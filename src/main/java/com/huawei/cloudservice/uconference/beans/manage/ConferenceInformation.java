/*
 * Holder for one conference's state: ids and names of the chairman and owner, settings, state and
 * end-reason codes, start and end times, and the participant list. Accessors pass values through
 * without copying, so the list handed to setParticipants is the same list getParticipants returns,
 * and changes to it show through. endTimeFrom is the only field that shown code fills in:
 * QueryConferenceListRsp.getConferenceInfo copies its own value onto every entry it returns.
 */
package com.huawei.cloudservice.uconference.beans.manage;

import java.util.List;

public class ConferenceInformation {
    public String chairmanId;
    
    public String chairmanNickname;
    
    public String conferenceId;
    
    public ConferenceSettings conferenceSettings;
    
    /**
     * Null when not provided; no range check is made on either code.
     */
    public Integer conferenceState;
    
    public Integer endReason;
    
    /**
     * Boxed Long times may be null, unlike endTimeFrom, which is a primitive and reads 0 until
     * set.
     */
    public Long endTime;
    
    public Long startTime;
    
    public String ownerId;
    
    public String ownername;
    
    public List<Participant> participants;
    
    /**
     * When this object sits in a QueryConferenceListRsp list, each call to that response's
     * getConferenceInfo overwrites this value, so a value set here directly does not survive.
     */
    public long endTimeFrom;

    public String getChairmanId() {
        return chairmanId;
    }

    public String getChairmanNickname() {
        return chairmanNickname;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public ConferenceSettings getConferenceSettings() {
        return conferenceSettings;
    }

    public Integer getConferenceState() {
        return conferenceState;
    }

    public Integer getEndReason() {
        return endReason;
    }

    public Long getEndTime() {
        return endTime;
    }

    public long getEndTimeFrom() {
        return endTimeFrom;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getOwnername() {
        return ownername;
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

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public void setConferenceSettings(ConferenceSettings conferenceSettings) {
        this.conferenceSettings = conferenceSettings;
    }

    public void setConferenceState(Integer conferenceState) {
        this.conferenceState = conferenceState;
    }

    public void setEndReason(Integer endReason) {
        this.endReason = endReason;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setEndTimeFrom(long endTimeFrom) {
        this.endTimeFrom = endTimeFrom;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setOwnername(String ownername) {
        this.ownername = ownername;
    }

    public void setParticipants(List<Participant> participants) {
        this.participants = participants;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }
}
