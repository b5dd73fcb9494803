/*
 * Extension block of a profile response, carrying video settings, a heartbeat interval and a live
 * config.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.manage;

import unnamed.LiveConfig;

public class ProfileExtension {
    public ConferenceVideo conferenceVideo;
    /**
     * Primitive, so it reads 0 unless set.
     */
    public int heartbeatInterval;
    public LiveConfig live;

    // Always returns null; the stored live config is not exposed.
    public LiveConfig getLive() {
        return null;
    }

    public ConferenceVideo getConferenceVideo() {
        return this.conferenceVideo;
    }

    public int getHeartbeatInterval() {
        return this.heartbeatInterval;
    }

    public void setConferenceVideo(ConferenceVideo conferenceVideo) {
        this.conferenceVideo = conferenceVideo;
    }

    public void setHeartbeatInterval(int heartbeatInterval) {
        this.heartbeatInterval = heartbeatInterval;
    }

    /**
     * The value stays in the public field and can only be read through direct field access.
     */
    public void setLive(LiveConfig liveConfig) {
        this.live = liveConfig;
    }
}
