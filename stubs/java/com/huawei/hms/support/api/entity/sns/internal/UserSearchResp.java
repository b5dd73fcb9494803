// Stand-in for the HMS social kit: the user found by a search.
package com.huawei.hms.support.api.entity.sns.internal;

public class UserSearchResp {
    private long userId;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
