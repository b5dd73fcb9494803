/*
 * Profile that adds conference video settings, a default resolution, a heartbeat interval and two
 * optional size limits to the shared upgrade fields.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.manage;

public class ConfProfileInfo extends CommonProfile {
    public ConferenceVideo conferenceVideo;
    public DefaultResolution defaultResolution;
    /**
     * Primitive field, so it reads 0 unless set.
     */
    public int heartbeatInterval;
    /**
     * Nullable wrapper types, so null means no limit was supplied and callers must check before
     * unboxing.
     */
    public Integer pageMaxSize;
    public Integer queryAttendeeMaxCount;

    public ConferenceVideo getConferenceVideo() {
        return this.conferenceVideo;
    }

    public DefaultResolution getDefaultResolution() {
        return this.defaultResolution;
    }

    public int getHeartbeatInterval() {
        return this.heartbeatInterval;
    }

    public Integer getPageMaxSize() {
        return this.pageMaxSize;
    }

    public Integer getQueryAttendeeMaxCount() {
        return this.queryAttendeeMaxCount;
    }

    public void setConferenceVideo(ConferenceVideo conferenceVideo) {
        this.conferenceVideo = conferenceVideo;
    }

    public void setDefaultResolution(DefaultResolution defaultResolution) {
        this.defaultResolution = defaultResolution;
    }

    public void setHeartbeatInterval(int heartbeatInterval) {
        this.heartbeatInterval = heartbeatInterval;
    }

    public void setPageMaxSize(Integer pageMaxSize) {
        this.pageMaxSize = pageMaxSize;
    }

    public void setQueryAttendeeMaxCount(Integer queryAttendeeMaxCount) {
        this.queryAttendeeMaxCount = queryAttendeeMaxCount;
    }
}
