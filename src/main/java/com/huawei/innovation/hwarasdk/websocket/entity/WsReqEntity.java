/*
 * Holds the fields of one outgoing request as a mutable bean. Every field is public, so the
 * getters and setters are only one way to reach them. Nothing is validated or defaulted, so unset
 * fields stay null. Setters store the given references, so the friend list, the msg map and the
 * user object stay shared with whoever passed them in.
 */
package com.huawei.innovation.hwarasdk.websocket.entity;

import java.util.HashMap;
import java.util.List;

public class WsReqEntity {
    public String channel;
    public String conferenceId;
    public String creatorCode;
    public String eventType;
    /**
     * Kept as the caller's own list object, so later changes to that list show up here.
     */
    public List<String> friendUIds;
    /**
     * Declared as HashMap, not Map, so callers must pass that concrete type.
     */
    public HashMap<String, String> msg;
    public String platType;
    public WsUserEntity userInfo;

    public String getChannel() {
        return this.channel;
    }

    public String getConferenceId() {
        return this.conferenceId;
    }

    public String getCreatorCode() {
        return this.creatorCode;
    }

    public String getEventType() {
        return this.eventType;
    }

    public List<String> getFriendUIds() {
        return this.friendUIds;
    }

    public HashMap<String, String> getMsg() {
        return this.msg;
    }

    public String getPlatType() {
        return this.platType;
    }

    public WsUserEntity getUserInfo() {
        return this.userInfo;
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

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setFriendUIds(List<String> friendUIds) {
        this.friendUIds = friendUIds;
    }

    public void setMsg(HashMap<String, String> msg) {
        this.msg = msg;
    }

    public void setPlatType(String platType) {
        this.platType = platType;
    }

    public void setUserInfo(WsUserEntity userInfo) {
        this.userInfo = userInfo;
    }
}
