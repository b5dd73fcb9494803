/*
 * Snapshot of one conference: its ids, chairman and owner, site, state, start and end times,
 * settings and participant list. Most numeric fields are wrapper types and stay null when absent.
 * endTimeFrom is a primitive long and reads 0 instead. Setters store references as given, so the
 * participant list and the settings object are shared with whoever supplied them.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.manage;

import com.huawei.cloudservice.mediaservice.conference.beans.Participant;

import java.util.List;

public class ConferenceInformation {
    public String chairmanId;
    public String chairmanNickname;
    public String conferenceId;
    public ConferenceSettings conferenceSettings;
    /**
     * Nullable codes whose values are not interpreted here. Compare them with equals or after a
     * null check, because unboxing null throws.
     */
    public Integer conferenceState;
    public Integer endReason;
    /**
     * Nullable Long timestamps, unlike the primitive endTimeFrom below.
     */
    public Long endTime;
    /**
     * Primitive long, so an unset value reads 0 rather than null.
     */
    public long endTimeFrom;
    public String ownerId;
    public String ownername;
    /**
     * Stored and returned without copying, so edits through the getter change this object.
     */
    public List<Participant> participants;
    public String siteId;
    public Long startTime;

    public String getChairmanId() {
        return this.chairmanId;
    }

    public String getChairmanNickname() {
        return this.chairmanNickname;
    }

    public String getConferenceId() {
        return this.conferenceId;
    }

    public ConferenceSettings getConferenceSettings() {
        return this.conferenceSettings;
    }

    public Integer getConferenceState() {
        return this.conferenceState;
    }

    public Integer getEndReason() {
        return this.endReason;
    }

    public Long getEndTime() {
        return this.endTime;
    }

    public long getEndTimeFrom() {
        return this.endTimeFrom;
    }

    public String getOwnerId() {
        return this.ownerId;
    }

    public String getOwnername() {
        return this.ownername;
    }

    public List<Participant> getParticipants() {
        return this.participants;
    }

    public String getSiteId() {
        return this.siteId;
    }

    public Long getStartTime() {
        return this.startTime;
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

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }
}
