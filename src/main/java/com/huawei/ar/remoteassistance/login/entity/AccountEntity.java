/*
 * Holds a signed-in account's tokens, ids and profile data and passes it between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must keep the same field
 * order, since values are read back purely by position. CREATOR rebuilds instances from a parcel.
 */
package com.huawei.ar.remoteassistance.login.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountEntity implements Parcelable {
    public static final String DEFAULT_USER_ID = "default";

    /**
     * Starts as "" for instances made with the no-arg constructor, but a parcel that carried null
     * restores null.
     */
    private String accessToken = "";

    private String acctCd;

    private String avatar;

    private String displayName;

    private long expiresIn;

    private String openId;

    private int authenticationCode = 0;

    private String refreshToken;

    private String serverAuthCode;

    private String hwUid;

    private boolean isRead;


    public String getAccessToken() {
        return accessToken;
    }

    public String getAcctCd() {
        return acctCd;
    }

    public String getAcctCdDesc() {
        // String concatenation turns a null acctCd into the text null, giving "ID：null".
        return "ID：" + acctCd;
    }

    public String getAcctCdDesc2() {
        // Same as getAcctCdDesc, with a different fixed label prefix.
        return "我的ID号：" + acctCd;
    }

    public int getAuthenticationCode() {
        return authenticationCode;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDisplayName() {
        return displayName;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public String getHwUid() {
        return hwUid;
    }

    public String getOpenId() {
        return openId;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getServerAuthCode() {
        return serverAuthCode;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAcctCd(String acctCd) {
        this.acctCd = acctCd;
    }

    public void setAuthenticationCode(int authenticationCode) {
        this.authenticationCode = authenticationCode;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setHwUid(String hwUid) {
        this.hwUid = hwUid;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setServerAuthCode(String serverAuthCode) {
        this.serverAuthCode = serverAuthCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is acctCd, avatar, displayName, openId, accessToken, serverAuthCode,
        // expiresIn, refreshToken, hwUid, isRead, authenticationCode. A new field must go at the
        // same position here and in the Parcel constructor.
        dest.writeString(this.acctCd);
        dest.writeString(this.avatar);
        dest.writeString(this.displayName);
        dest.writeString(this.openId);
        dest.writeString(this.accessToken);
        dest.writeString(this.serverAuthCode);
        dest.writeLong(this.expiresIn);
        dest.writeString(this.refreshToken);
        dest.writeString(this.hwUid);
        // isRead travels as byte 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte((byte) (this.isRead ? 1 : 0));
        dest.writeInt(this.authenticationCode);
    }

    public AccountEntity() {
    }

    /**
     * Mirrors writeToParcel. expiresIn is read as a long and authenticationCode as an int,
     * matching their writers; a type mismatch would shift every later value.
     */
    protected AccountEntity(Parcel in) {
        this.acctCd = in.readString();
        this.avatar = in.readString();
        this.displayName = in.readString();
        this.openId = in.readString();
        this.accessToken = in.readString();
        this.serverAuthCode = in.readString();
        this.expiresIn = in.readLong();
        this.refreshToken = in.readString();
        this.hwUid = in.readString();
        this.isRead = in.readByte() != 0;
        this.authenticationCode = in.readInt();
    }

    /**
     * Required by the Parcelable contract to rebuild instances; newArray only allocates an empty
     * array of the given size.
     */
    public static final Parcelable.Creator<AccountEntity> CREATOR = new Parcelable.Creator<AccountEntity>() {
        @Override
        public AccountEntity createFromParcel(Parcel source) {
            return new AccountEntity(source);
        }

        @Override
        public AccountEntity[] newArray(int size) {
            return new AccountEntity[size];
        }
    };
}
