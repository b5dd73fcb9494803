/*
 * Holds one meeting control notification: an int event type, the meeting details, its ID and
 * in-meeting ID, a user ID, a list of affected users and a free-form data string. Object fields
 * start null and eventType starts at 0, so consumers must null-check conference and users before
 * using them.
 */
package com.huawei.cloudservice.uconference.beans;

import java.util.List;

/**
 * 会议通知信息
 */
public class ImConfControlBean {

    /** 会议的事件类型 */
    public int eventType;

    /** 会议信息 */
    public ImConfInfo conference;

    /** 会议ID */
    public Long conferenceId;

    /** 会议内ID */
    public Long inConferenceId;

    /** 人员ID */
    public String userId;

    /** User列表 */
    public List<ImControlUser> users;

    /** 控制的信息 */
    public String data;

    public ImConfInfo getConference() {
        return conference;
    }

    /**
     * conferenceId and inConferenceId are boxed Long here, while ConferenceInfo stores them as
     * String, so copying values between the two needs a conversion.
     */
    public Long getConferenceId() {
        return conferenceId;
    }

    public String getData() {
        return data;
    }

    public int getEventType() {
        return eventType;
    }

    public Long getInConferenceId() {
        return inConferenceId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Returns the stored list itself, so changes made through it by the caller show up in this
     * bean.
     */
    public List<ImControlUser> getUsers() {
        return users;
    }

    public void setConference(ImConfInfo conference) {
        this.conference = conference;
    }

    public void setConferenceId(Long conferenceId) {
        this.conferenceId = conferenceId;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setInConferenceId(Long inConferenceId) {
        this.inConferenceId = inConferenceId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsers(List<ImControlUser> users) {
        this.users = users;
    }
}
