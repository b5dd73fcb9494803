/*
 * Carries the friend's union id and open id for an appeal call. Builder.build rejects an appeal
 * whose union id is empty.
 */
package com.huawei.innovation.hwarasdk.call.client;

/**
 * CallAppealEntity
 */
public class CallAppealEntity {
    public String friendUnionId;

    public String friendOpenId;

    public String getFriendUnionId() {
        return friendUnionId;
    }

    public void setFriendUnionId(String friendUnionId) {
        this.friendUnionId = friendUnionId;
    }

    public String getFriendOpenId() {
        return friendOpenId;
    }

    public void setFriendOpenId(String friendOpenId) {
        this.friendOpenId = friendOpenId;
    }
}
