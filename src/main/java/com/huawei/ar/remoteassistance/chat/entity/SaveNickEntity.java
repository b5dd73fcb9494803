/*
 * Holds a friend's uid and a nickname; the HwUid getter and setter read and write the friendUid
 * field.
 */
package com.huawei.ar.remoteassistance.chat.entity;

public class SaveNickEntity {
    private String friendUid;
    private String nickName;

    public String getHwUid() {
        return friendUid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setHwUid(String str) {
        this.friendUid = str;
    }

    public void setNickName(String str) {
        this.nickName = str;
    }
}
