/*
 * Plain data holder for one user's identity within a site: user id, site id, nickname and a
 * string-to-string extensions map. Each setter stores the given reference directly, and each
 * getter returns the stored field unchanged, so a caller that keeps the map it passed in shares it
 * with this object.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.global;

import java.util.Map;

public class LocalUserInfo {
    public Map<String, String> extensions;
    public String nickname;
    public String siteId;
    public String userId;

    public Map<String, String> getExtensions() {
        return this.extensions;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getSiteId() {
        return this.siteId;
    }

    public String getUserId() {
        return this.userId;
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
