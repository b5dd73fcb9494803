/*
 * Holder for a conference's settings: topic, agenda, time zone, chairman and participant codes and
 * links, type, join and media type codes, camera and mic states, and a free-form string map. Every
 * accessor reads or writes its field with no validation or copying. Every field starts null. In
 * particular, extensions has no default map, unlike Participant.extensions, so getExtensions
 * returns null until setExtensions is called.
 */
package com.huawei.cloudservice.uconference.beans.manage;

import java.util.Map;

public class ConferenceSettings {
    public String topic;
    
    public String agenda;
    
    public String timeZone;
    
    /**
     * Codes and URLs are kept per role, chairman and participant, as separate pairs; nothing here
     * checks that a code and its URL match.
     */
    public String chairmanCode;
    
    public String participantCode;
    
    public String chairmanUrl;
    
    public String participantUrl;
    
    /**
     * Integer codes whose values are not interpreted in this class; unboxing any of them while
     * null throws NullPointerException.
     */
    public Integer type;
    
    public Integer joinType;
    
    /**
     * The stored map is the caller's own object, so later changes made through either reference
     * are seen by both.
     */
    public Map<String, String> extensions;
    
    public Integer mediaType;
    
    public Integer cameraState;
    
    public Integer micState;

    public String getAgenda() {
        return agenda;
    }

    public Integer getCameraState() {
        return cameraState;
    }

    public String getChairmanCode() {
        return chairmanCode;
    }

    public String getChairmanUrl() {
        return chairmanUrl;
    }

    public Map<String, String> getExtensions() {
        return extensions;
    }

    public Integer getJoinType() {
        return joinType;
    }

    public Integer getMediaType() {
        return mediaType;
    }

    public Integer getMicState() {
        return micState;
    }

    public String getParticipantCode() {
        return participantCode;
    }

    public String getParticipantUrl() {
        return participantUrl;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getTopic() {
        return topic;
    }

    public Integer getType() {
        return type;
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
}
