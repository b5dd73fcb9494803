/*
 * Request holder for a friend's uid and a platform type. getHwUid and setHwUid read and write the
 * friendUid field.
 */
package com.huawei.ar.remoteassistance.chat.entity;

public class GetChannelReqEntity {
    private String friendUid;
    private String platType;

    public String getHwUid() {
        return this.friendUid;
    }

    public String getPlatType() {
        return this.platType;
    }

    public void setHwUid(String str) {
        this.friendUid = str;
    }

    public void setPlatType(String str) {
        this.platType = str;
    }
}
