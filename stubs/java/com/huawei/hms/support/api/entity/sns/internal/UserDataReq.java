// Stand-in for the HMS social kit: a request for a user's public data.
package com.huawei.hms.support.api.entity.sns.internal;

public class UserDataReq {
    private long userId;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
