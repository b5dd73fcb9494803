/*
 * Wraps the meeting's video configuration in one field, which stays null until setConferenceVideo
 * is called.
 */
package com.huawei.cloudservice.uconference.beans;

/**
 *  会议配置信息
 */

public class ConferenceConfiguration {

    /** 会议视频的配置信息 */
    public ConferenceVideo conferenceVideo;

    public ConferenceVideo getConferenceVideo() {
        return conferenceVideo;
    }

    public void setConferenceVideo(ConferenceVideo conferenceVideo) {
        this.conferenceVideo = conferenceVideo;
    }
}
