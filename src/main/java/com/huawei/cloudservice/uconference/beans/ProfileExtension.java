/*
 * Holds a conference video profile and a heartbeat interval; only conferenceVideo has accessors,
 * and heartbeatInterval is read and written directly.
 */
package com.huawei.cloudservice.uconference.beans;

public class ProfileExtension {
    public ConferenceVideo conferenceVideo;
    public int heartbeatInterval;

    public ConferenceVideo getConferenceVideo() {
        return this.conferenceVideo;
    }

    public void setConferenceVideo(ConferenceVideo conferenceVideo) {
        this.conferenceVideo = conferenceVideo;
    }
}
