/*
 * Holds the contact fields shared by contacts and call records, built on an HTTP result and passed
 * between components as a Parcel. The Parcel constructor reads the fields in the same order that
 * writeToParcel writes them, after the HttpBaseResult part. Two getters fill gaps: the alias falls
 * back to the nickname, and a missing online status becomes offline. Equality and hashing use
 * friendCd plus lastCallTime normalised through ResourceStrings.formatTime, and the subclasses
 * inherit that identity.
 */
package com.huawei.ar.remoteassistance.home.entity;

import android.os.Parcel;
import android.text.TextUtils;

import com.huawei.ar.remoteassistance.foundation.http.HttpBaseResult;

import java.text.ParseException;
import java.util.Objects;

import unnamed.LogManager;
import unnamed.ResourceStrings;

public class ContactBaseEntity extends HttpBaseResult {
    /**
     * Online status codes are kept as strings; getFriendOnlineStatus returns STATUS_OFFLINE's
     * value when none was set.
     */
    public static final String STATUS_BUSY = "2";
    public static final String STATUS_OFFLINE = "1";
    public static final String STATUS_ONLINE = "0";
    private String alias;
    private String firstLetter;
    private String friendAvatar;
    private String friendCd;
    private String friendNickName;
    private String friendOnlineStatus;
    private String friendUid;
    private String isMsgNotify;
    private String isMsgTop;
    private String lastCallTime;

    public ContactBaseEntity() {
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either one falls back to the
     * nickname, which may itself be null.
     */
    public String getAlias() {
        if (TextUtils.isEmpty(this.alias)) {
            return getFriendNickName();
        }
        return this.alias;
    }

    public String getFirstLetter() {
        return this.firstLetter;
    }

    public String getFriendAvatar() {
        return this.friendAvatar;
    }

    public String getFriendCd() {
        return this.friendCd;
    }

    public String getFriendNickName() {
        return this.friendNickName;
    }

    /**
     * Stores the default in the field rather than only returning it, so after one call the object
     * holds "1" and will parcel "1" instead of null.
     */
    public String getFriendOnlineStatus() {
        if (this.friendOnlineStatus == null) {
            this.friendOnlineStatus = "1";
        }
        return this.friendOnlineStatus;
    }

    public String getFriendUid() {
        return this.friendUid;
    }

    public String getIsMsgNotify() {
        return this.isMsgNotify;
    }

    public String getIsMsgTop() {
        return this.isMsgTop;
    }

    public String getLastCallTime() {
        return this.lastCallTime;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public void setFriendAvatar(String friendAvatar) {
        this.friendAvatar = friendAvatar;
    }

    public void setFriendCd(String friendCd) {
        this.friendCd = friendCd;
    }

    public void setFriendNickName(String friendNickName) {
        this.friendNickName = friendNickName;
    }

    public void setFriendOnlineStatus(String friendOnlineStatus) {
        this.friendOnlineStatus = friendOnlineStatus;
    }

    public void setFriendUid(String friendUid) {
        this.friendUid = friendUid;
    }

    public void setIsMsgNotify(String isMsgNotify) {
        this.isMsgNotify = isMsgNotify;
    }

    public void setIsMsgTop(String isMsgTop) {
        this.isMsgTop = isMsgTop;
    }

    public void setLastCallTime(String lastCallTime) {
        this.lastCallTime = lastCallTime;
    }

    @Override // com.huawei.ar.remoteassistance.foundation.http.HttpBaseResult
    public int describeContents() {
        return 0;
    }

    @Override // com.huawei.ar.remoteassistance.foundation.http.HttpBaseResult
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(this.firstLetter);
        parcel.writeString(this.friendAvatar);
        parcel.writeString(this.alias);
        parcel.writeString(this.friendCd);
        parcel.writeString(this.friendNickName);
        parcel.writeString(this.friendOnlineStatus);
        parcel.writeString(this.isMsgNotify);
        parcel.writeString(this.isMsgTop);
        parcel.writeString(this.lastCallTime);
        parcel.writeString(this.friendUid);
    }

    /**
     * Mirrors writeToParcel field by field: firstLetter, friendAvatar, alias, friendCd,
     * friendNickName, friendOnlineStatus, isMsgNotify, isMsgTop, lastCallTime, friendUid.
     */
    public ContactBaseEntity(Parcel parcel) {
        super(parcel);
        this.firstLetter = parcel.readString();
        this.friendAvatar = parcel.readString();
        this.alias = parcel.readString();
        this.friendCd = parcel.readString();
        this.friendNickName = parcel.readString();
        this.friendOnlineStatus = parcel.readString();
        this.isMsgNotify = parcel.readString();
        this.isMsgTop = parcel.readString();
        this.lastCallTime = parcel.readString();
        this.friendUid = parcel.readString();
    }

    public static final Creator<ContactBaseEntity> CREATOR = new Creator<ContactBaseEntity>() {
        @Override // android.os.Parcelable.Creator
        public ContactBaseEntity createFromParcel(Parcel parcel) {
            return new ContactBaseEntity(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public ContactBaseEntity[] newArray(int i) {
            return new ContactBaseEntity[i];
        }
    };

    /**
     * Two entities can match only when their runtime classes are identical, so a
     * CallRecordsItemEntity never equals a NewContactEntity for the same contact. Fields other
     * than friendCd and lastCallTime play no part. This side's friendCd must be non-null, since
     * friendCd.equals is called on it.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ContactBaseEntity contactBaseEntity = (ContactBaseEntity) obj;
        try {
            // When this side has no call time, only friendCd is compared, and the other side must
            // have no call time either.
            if (this.lastCallTime == null) {
                return contactBaseEntity.lastCallTime == null && this.friendCd.equals(contactBaseEntity.friendCd);
            }
            // Both call times are parsed as longs and passed through formatTime, and the formatted
            // strings are compared. Two different raw values that format to the same string
            // therefore count as the same record.
            if (contactBaseEntity.lastCallTime != null && this.friendCd.equals(contactBaseEntity.friendCd) && ResourceStrings.formatTime(Long.parseLong(this.lastCallTime)).equals(ResourceStrings.formatTime(Long.parseLong(contactBaseEntity.lastCallTime)))) {
                return true;
            }
            return false;
        } catch (ParseException e) {
            LogManager.getInstance().error(e.getMessage());
            return false;
        }
    }

    /**
     * Follows equals: a null call time hashes friendCd alone; otherwise friendCd is hashed with
     * the same formatted time that equals compares, so equal entities hash alike.
     */
    public int hashCode() {
        if (this.lastCallTime == null) {
            return Objects.hash(this.friendCd);
        }
        String time;
        try {
            time = ResourceStrings.formatTime(Long.parseLong(this.lastCallTime));
        } catch (ParseException e) {
            // Falls back to the raw string so that a hash is still produced; equals returns false
            // in this same case.
            time = this.lastCallTime;
        }
        return Objects.hash(this.friendCd, time);
    }
}
