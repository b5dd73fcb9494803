/*
 * Holds one pushed conference-control message: an event code, conference and user identifiers, a
 * raw data string, a ConfInfo snapshot and a list of ControlUser entries. It only carries data,
 * through public fields and plain accessors, and has no logic of its own.
 */
package com.huawei.cloudservice.mediaservice.conference.beans;

import java.util.List;

/**
 * 会控推送数据 bean
 */
public class ConfControlBean {

    public ConfInfo conference;

    public String conferenceId;
    public String data;
    /**
     * This is a primitive int, so a message with no event code reads as 0. That value matches none
     * of the ConfEventType constants.
     */
    public int eventType;

    public String inConferenceId;

    public String userId;
    /**
     * This is null until set, so check it before iterating.
     */
    public List<ControlUser> users;

    public ConfInfo getConference() {
        return conference;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public String getData() {
        return data;
    }

    public int getEventType() {
        return eventType;
    }

    public String getInConferenceId() {
        return inConferenceId;
    }

    public String getUserId() {
        return userId;
    }

    public List<ControlUser> getUsers() {
        return users;
    }

    public void setConference(ConfInfo conference) {
        this.conference = conference;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setInConferenceId(String inConferenceId) {
        this.inConferenceId = inConferenceId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsers(List<ControlUser> users) {
        this.users = users;
    }
}
