/*
 * Reply to waiting users, naming the conference ids, a request type and the participants it
 * applies to. It extends no base class and has plain getters and void setters.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.control;

import com.huawei.cloudservice.mediaservice.conference.beans.Participant;

import java.util.List;

public class ReplyWaitingUserReq {
    public String conferenceId = null;
    public String inConferenceId = null;
    /**
     * A plain int, so an unset request type reads as 0; users stays null until setUsers is called.
     */
    public int requestType;
    public List<Participant> users = null;

    public String getConferenceId() {
        return conferenceId;
    }

    public String getInConferenceId() {
        return inConferenceId;
    }

    public int getRequestType() {
        return requestType;
    }

    public List<Participant> getUsers() {
        return users;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public void setInConferenceId(String inConferenceId) {
        this.inConferenceId = inConferenceId;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public void setUsers(List<Participant> users) {
        this.users = users;
    }
}
