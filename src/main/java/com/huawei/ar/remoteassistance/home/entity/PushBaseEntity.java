/*
 * A plain holder for the account, friend, nickname and avatar strings that PushEntity carries as
 * its data, with no parcel support.
 */
package com.huawei.ar.remoteassistance.home.entity;

public class PushBaseEntity {
    private String acctCd;
    private String avatar;
    private String friendCd;
    private String nickName;

    public String getAcctCd() {
        return this.acctCd;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public String getFriendCd() {
        return this.friendCd;
    }

    public String getNickName() {
        return this.nickName;
    }

    public void setAcctCd(String acctCd) {
        this.acctCd = acctCd;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setFriendCd(String friendCd) {
        this.friendCd = friendCd;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Shows acctCd, nickName and avatar; friendCd is not included in the string.
     */
    public String toString() {
        return "PushBaseEntity{acctCd='" + this.acctCd + "', nickName='" + this.nickName + "', avatar='" + this.avatar + "'}";
    }
}
