/*
 * Request body that names a site, a code and the user ids whose info is wanted. Ids can be given
 * as a whole list or as a single id.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.global;

import java.util.ArrayList;
import java.util.List;

public class QueryUserInfoRequest {
    public String code;
    public List<String> queryUserIds;
    public String siteId;

    public String getCode() {
        return this.code;
    }

    public List<String> getQueryUserIds() {
        return this.queryUserIds;
    }

    public String getSiteId() {
        return this.siteId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Replaces any earlier ids with a new one-element list. For example, calling this with "u1"
     * after setQueryUserIds(["a","b"]) leaves only ["u1"]. A null argument yields [null], not an
     * empty list.
     */
    public void setQueryUserId(String queryUserId) {
        List<String> arrayList = new ArrayList<>();
        arrayList.add(queryUserId);
        this.queryUserIds = arrayList;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up in this request.
     */
    public void setQueryUserIds(List<String> queryUserIds) {
        this.queryUserIds = queryUserIds;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }
}
