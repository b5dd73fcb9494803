/*
 * Holds one conference participant's user and site ids, call nickname and a string key-value
 * extension map, with equality and hashing over all four fields. copy builds a new instance
 * through the setters, but the extension map is handed over by reference, so the copy and the
 * source share one map and edits through either show in both.
 */
package com.huawei.cloudservice.mediaservice.conference.beans;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * 与会用户当前状态信息
 *
 */
public class Participant {
    public String userId;

    public String siteId;

    // 呼叫昵称
    public String nickname;

    /**
     * Starts as an empty map, so a fresh instance returns a non-null map until setExtensions
     * replaces it, possibly with null.
     */
    public Map<String, String> extensions = new HashMap<>();

    public Participant() {
    }

    /**
     * 参会人
     *
     * @param userId   userId
     * @param siteId   siteId
     */
    public Participant(String userId, String siteId) {
        this.userId = userId;
        this.siteId = siteId;
    }

    /**
     * 参会人
     *
     * @param userId   userId
     * @param siteId   siteId
     * @param nickname nickname
     */
    public Participant(String userId, String siteId, String nickname) {
        this.userId = userId;
        this.siteId = siteId;
        this.nickname = nickname;
    }

    public Participant copy() {
        Participant conferenceUser = new Participant();
        conferenceUser.setUserId(getUserId());
        conferenceUser.setSiteId(getSiteId());
        conferenceUser.setNickname(getNickname());
        conferenceUser.setExtensions(getExtensions());
        return conferenceUser;
    }

    /**
     * equals
     *
     * @param object object
     * @return boolean
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Requires the exact class, so a subclass instance never equals a Participant even when
        // its fields match.
        if (object == null || Participant.class != object.getClass()) {
            return false;
        }
        Participant user = (Participant) object;
        // TextUtils.equals treats two null user ids as equal, matching how Objects.equals treats
        // the other three fields.
        return TextUtils.equals(userId, user.userId) && Objects.equals(siteId, user.siteId)
                && Objects.equals(nickname, user.nickname) && Objects.equals(extensions, user.extensions);
    }

    public Map<String, String> getExtensions() {
        return extensions;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * hashCode
     *
     * @return int
     */
    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so the hash changes whenever a public
        // field is reassigned or the map is edited.
        return Objects.hash(userId, siteId, nickname, extensions);
    }

    public void setExtensions(Map<String, String> extensions) {
        this.extensions = extensions;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
