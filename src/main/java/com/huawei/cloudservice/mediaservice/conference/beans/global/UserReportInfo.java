/*
 * Holds what is known about one user in one site and picks the name to show. The remark, changed
 * and nick names each start null and are filled in by setters. getDisplayName and isHaveName apply
 * the same emptiness test, where TextUtils.isEmpty counts both null and "" as empty.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.global;

import android.text.TextUtils;

public class UserReportInfo {
    public String changeName;
    public String headImage;
    public String nickName;
    public String remarkName;
    public String siteId;
    public String userId;

    /**
     * Only the ids are set here. Every name and the head image stay null until their setters run.
     */
    public UserReportInfo(String userId, String siteId) {
        this.userId = userId;
        this.siteId = siteId;
    }

    public String getChangeName() {
        return this.changeName;
    }

    // Prefers the remark name, then the changed name, then the nickname.
    public String getDisplayName() {
        // Each fallback runs only when the name before it is null or "". For example, with remark
        // null, change "" and nick "Ann", the result is "Ann". When all three are empty the result
        // is "", never null.
        if (!TextUtils.isEmpty(this.remarkName)) {
            return this.remarkName;
        }
        if (!TextUtils.isEmpty(this.changeName)) {
            return this.changeName;
        }
        return !TextUtils.isEmpty(this.nickName) ? this.nickName : "";
    }

    public String getHeadImage() {
        return this.headImage;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getRemarkName() {
        return this.remarkName;
    }

    public String getSiteId() {
        return this.siteId;
    }

    public String getUserId() {
        return this.userId;
    }

    /**
     * Returns true exactly when getDisplayName would return a non-empty string.
     */
    public boolean isHaveName() {
        if (!TextUtils.isEmpty(this.remarkName)) {
            return true;
        }
        return !TextUtils.isEmpty(this.changeName) || !TextUtils.isEmpty(this.nickName);
    }

    public void setChangeName(String changeName) {
        this.changeName = changeName;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
