/*
 * Groups users under one site id, pairing a list of user ids with a list of SiteUser objects. Both
 * lists start as empty ArrayLists, so callers can add to them right after construction.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.global;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import unnamed.SiteUser;

public class SortSiteUser {
    public String siteId;
    /**
     * Filled independently of userList. Nothing here keeps the two lists the same length or in the
     * same order.
     */
    public List<String> userIds = new ArrayList<>();
    public List<SiteUser> userList = new ArrayList<>();

    public SortSiteUser() {
    }

    public SortSiteUser(String siteId) {
        this.siteId = siteId;
    }

    public String getSiteId() {
        return this.siteId;
    }

    /**
     * Returns the live list, not a copy, so additions through it change this object.
     */
    @NonNull
    public List<String> getUserIds() {
        return this.userIds;
    }

    @NonNull
    public List<SiteUser> getUserList() {
        return this.userList;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    /**
     * Replaces the list reference. The initial empty list is then discarded.
     */
    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }

    public void setUserList(List<SiteUser> userList) {
        this.userList = userList;
    }
}
