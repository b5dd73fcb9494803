/*
 * Settings for one conference: topic, agenda, time zone and a free-form extensions map. It also
 * holds separate chairman and participant code and URL pairs, plus several integer codes for
 * camera, microphone, media type, join type, type and waiting-room state. Each Integer is
 * nullable, so null means the value was not supplied. Unboxing one without a check throws
 * NullPointerException. Setters keep the given references and getters return them unchanged.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.manage;

import java.util.Map;

public class ConferenceSettings {
    public String agenda;
    public Integer cameraState;
    /**
     * The chairman and participant credentials are stored independently, and setting one leaves
     * the other untouched.
     */
    public String chairmanCode;
    public String chairmanUrl;
    /**
     * Stored by reference, so the caller's map and this object see the same entries.
     */
    public Map<String, String> extensions;
    /**
     * Stored as a String, not a boolean, and returned exactly as set.
     */
    public String global;
    public Integer joinType;
    public Integer mediaType;
    public Integer micState;
    public String participantCode;
    public String participantUrl;
    public String timeZone;
    public String topic;
    public Integer type;
    public Integer waitingRoomState;

    public String getAgenda() {
        return this.agenda;
    }

    public Integer getCameraState() {
        return this.cameraState;
    }

    public String getChairmanCode() {
        return this.chairmanCode;
    }

    public String getChairmanUrl() {
        return this.chairmanUrl;
    }

    public Map<String, String> getExtensions() {
        return this.extensions;
    }

    public String getGlobal() {
        return this.global;
    }

    public Integer getJoinType() {
        return this.joinType;
    }

    public Integer getMediaType() {
        return this.mediaType;
    }

    public Integer getMicState() {
        return this.micState;
    }

    public String getParticipantCode() {
        return this.participantCode;
    }

    public String getParticipantUrl() {
        return this.participantUrl;
    }

    public String getTimeZone() {
        return this.timeZone;
    }

    public String getTopic() {
        return this.topic;
    }

    public Integer getType() {
        return this.type;
    }

    public Integer getWaitingRoomState() {
        return this.waitingRoomState;
    }

    public void setAgenda(String agenda) {
        this.agenda = agenda;
    }

    public void setCameraState(Integer cameraState) {
        this.cameraState = cameraState;
    }

    public void setChairmanCode(String chairmanCode) {
        this.chairmanCode = chairmanCode;
    }

    public void setChairmanUrl(String chairmanUrl) {
        this.chairmanUrl = chairmanUrl;
    }

    public void setExtensions(Map<String, String> extensions) {
        this.extensions = extensions;
    }

    public void setGlobal(String global) {
        this.global = global;
    }

    public void setJoinType(Integer joinType) {
        this.joinType = joinType;
    }

    public void setMediaType(Integer mediaType) {
        this.mediaType = mediaType;
    }

    public void setMicState(Integer micState) {
        this.micState = micState;
    }

    public void setParticipantCode(String participantCode) {
        this.participantCode = participantCode;
    }

    public void setParticipantUrl(String participantUrl) {
        this.participantUrl = participantUrl;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setWaitingRoomState(Integer waitingRoomState) {
        this.waitingRoomState = waitingRoomState;
    }
}
