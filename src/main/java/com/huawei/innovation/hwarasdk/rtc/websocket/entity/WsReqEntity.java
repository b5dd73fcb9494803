/*
 * Plain mutable request holder: every field is public and also has a getter and setter, so callers
 * may fill it either way; nothing is validated and every field starts null.
 */
package com.huawei.innovation.hwarasdk.rtc.websocket.entity;

import java.util.HashMap;
import java.util.List;

public class WsReqEntity {

    public String channel;

    public String conferenceId;

    public String creatorCode;

    public String definition;

    public String eventType;

    /**
     * The setter keeps the caller's list reference, so later changes to that list show through
     * this object.
     */
    public List<String> friendUIds;

    /**
     * Declared as the concrete HashMap rather than Map, so setMsg accepts only a HashMap or
     * subclass; keys and values are both strings.
     */
    public HashMap<String,String> msg;

    public String platType;

    public WsUserEntity getUserInfo() {
        return userInfo;
    }

    /**
     * Stores the reference as given; passing null clears the user.
     */
    public void setUserInfo(WsUserEntity userInfo) {
        this.userInfo = userInfo;
    }

    public WsUserEntity userInfo;

    public String getChannel() {
        return channel;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public String getCreatorCode() {
        return creatorCode;
    }

    public String getDefinition() {
        return definition;
    }

    public String getEventType() {
        return eventType;
    }

    public List<String> getFriendUIds() {
        return friendUIds;
    }

    public HashMap<String,String> getMsg() {
        return msg;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public void setCreatorCode(String creatorCode) {
        this.creatorCode = creatorCode;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setFriendUIds(List<String> friendUIds) {
        this.friendUIds = friendUIds;
    }

    public void setMsg(HashMap<String,String> msg) {
        this.msg = msg;
    }

    public String getPlatType() {
        return platType;
    }

    public void setPlatType(String platType) {
        this.platType = platType;
    }
}
