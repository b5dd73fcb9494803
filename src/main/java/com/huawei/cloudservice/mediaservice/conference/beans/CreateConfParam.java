/*
 * Holds the choices made when creating a conference: participants, chairman, topic, agenda,
 * schedule, default and personal camera and microphone states, join and media types, waiting room
 * state, camera flag and extensions. convert2ConferenceInfo turns these into a ConferenceInfo that
 * is always marked as chairman. Apart from that conversion, the class only stores and returns
 * values.
 */
package com.huawei.cloudservice.mediaservice.conference.beans;

import java.util.List;
import java.util.Map;

/**
 * 会议创建参数封装
 */
public class CreateConfParam {
    public List<Participant> userInfos;
    public Participant chairmanInfo;
    public String topic;
    public String agenda;
    public Long startTime;
    public String timeZone;
    public int type;
    public int duration;
    public int cameraState;
    public int micState;
    public int personalMicState;
    public int personalCameraState;
    public Map<String, String> extensions;
    public int joinType;
    public int mediaType;
    /**
     * This is the only field with a non-default initial value, so isFrontCamera returns true until
     * setFrontCamera(false) is called.
     */
    public boolean frontCamera = true;

    public int waitingRoomState;

    public int getWaitingRoomState() {
        return waitingRoomState;
    }

    public void setWaitingRoomState(int waitingRoomState) {
        this.waitingRoomState = waitingRoomState;
    }

    /**
     * Copies only part of the fields: userInfos, extensions, the personal mic and camera states,
     * frontCamera and waitingRoomState do not reach the result.
     */
    public ConferenceInfo convert2ConferenceInfo() {
        ConferenceInfo conferenceInfo = new ConferenceInfo();
        conferenceInfo.setTopic(topic);
        // These int values box into ConferenceInfo's Integer setters, so an unset state, type or
        // duration arrives as 0, never as null.
        conferenceInfo.setCameraState(cameraState);
        conferenceInfo.setMicState(micState);
        conferenceInfo.setJoinType(joinType);
        conferenceInfo.setMediaType(mediaType);
        conferenceInfo.setTimeZone(timeZone);
        conferenceInfo.setType(type);
        conferenceInfo.setDuration(duration);
        // This is set unconditionally, even when chairmanInfo is null.
        conferenceInfo.setChairman(true);
        // Without a chairmanInfo, the chairman user ID and nickname stay null in the result.
        if (chairmanInfo != null) {
            conferenceInfo.setChairmanUserId(chairmanInfo.getUserId());
            conferenceInfo.setChairmanNickname(chairmanInfo.getNickname());
        }
        // startTime is a boxed Long and passes through unchanged, so a null here leaves the result
        // with no start time.
        conferenceInfo.setStartTime(startTime);
        conferenceInfo.setAgenda(agenda);
        // The returned object has no conferenceId, join codes or myUserId; these stay null until
        // set elsewhere.
        return conferenceInfo;
    }

    public String getAgenda() {
        return agenda;
    }

    public void setAgenda(String agenda) {
        this.agenda = agenda;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public void setFrontCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
    }

    public List<Participant> getUserInfos() {
        return userInfos;
    }

    public void setUserInfos(List<Participant> userInfos) {
        this.userInfos = userInfos;
    }

    public Participant getChairmanInfo() {
        return chairmanInfo;
    }

    public void setChairmanInfo(Participant chairmanInfo) {
        this.chairmanInfo = chairmanInfo;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getMicState() {
        return micState;
    }

    public void setMicState(int micState) {
        this.micState = micState;
    }

    public int getPersonalMicState() {
        return personalMicState;
    }

    public void setPersonalMicState(int personalMicState) {
        this.personalMicState = personalMicState;
    }

    public int getPersonalCameraState() {
        return personalCameraState;
    }

    public void setPersonalCameraState(int personalCameraState) {
        this.personalCameraState = personalCameraState;
    }

    public int getCameraState() {
        return cameraState;
    }

    public void setCameraState(int cameraState) {
        this.cameraState = cameraState;
    }

    public Map<String, String> getExtensions() {
        return extensions;
    }

    public void setExtensions(Map<String, String> extensions) {
        this.extensions = extensions;
    }

    public int getJoinType() {
        return joinType;
    }

    public void setJoinType(int joinType) {
        this.joinType = joinType;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }
}
