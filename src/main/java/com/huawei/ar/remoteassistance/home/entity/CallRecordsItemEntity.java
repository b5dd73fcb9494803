/*
 * A call record: the contact fields from ContactBaseEntity plus a call type code, a duration, a
 * display flag and a list item type. Records are parcelled as the base fields followed by the
 * fields added here. Equality and hashing are left to the base class, so two records compare by
 * friendCd and formatted lastCallTime only.
 */
package com.huawei.ar.remoteassistance.home.entity;

import android.os.Parcel;

import java.util.Objects;

public class CallRecordsItemEntity extends ContactBaseEntity {
    /**
     * Call type codes are kept as strings, one for each combination of direction, kind and
     * connection that the constant names spell out.
     */
    public static final String IN_APPEAL_CONNECTED = "211";
    public static final String IN_APPEAL_UNCONNECTED = "212";
    public static final String IN_HELP_CONNECTED = "221";
    public static final String IN_HELP_UNCONNECTED = "222";
    public static final String OUT_APPEAL_CONNECTED = "111";
    public static final String OUT_APPEAL_UNCONNECTED = "112";
    public static final String OUT_HELP_CONNECTED = "121";
    public static final String OUT_HELP_UNCONNECTED = "122";
    private String callType;
    private long duration;
    private boolean isDisplay;
    private int itemType;

    public CallRecordsItemEntity() {
    }

    /**
     * Copies six contact fields through the base getters, so the copy takes on their fallbacks: an
     * empty alias is filled with the nickname, and a null online status arrives as "1".
     * firstLetter, the message flags and lastCallTime keep their current values. A null argument
     * throws NullPointerException.
     */
    public void copy(ContactBaseEntity contactBaseEntity) {
        setFriendCd(contactBaseEntity.getFriendCd());
        setAlias(contactBaseEntity.getAlias());
        setFriendAvatar(contactBaseEntity.getFriendAvatar());
        setFriendOnlineStatus(contactBaseEntity.getFriendOnlineStatus());
        setFriendUid(contactBaseEntity.getFriendUid());
        setFriendNickName(contactBaseEntity.getFriendNickName());
    }

    public boolean isDisplay() {
        return this.isDisplay;
    }

    public void setDisplay(boolean isDisplay) {
        this.isDisplay = isDisplay;
    }

    public String getCallType() {
        return this.callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public long getDuration() {
        return this.duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getItemType() {
        return this.itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override // com.huawei.ar.remoteassistance.home.entity.ContactBaseEntity
    public int describeContents() {
        return 0;
    }

    @Override // com.huawei.ar.remoteassistance.home.entity.ContactBaseEntity
    public void writeToParcel(Parcel parcel, int i) {
        // The base fields go first, so the constructor below must read isDisplay, callType and
        // duration in exactly this order after super(parcel).
        super.writeToParcel(parcel, i);
        // The flag is written as a single byte, 1 or 0, and the constructor reads any nonzero byte
        // as true.
        parcel.writeByte(this.isDisplay ? (byte) 1 : 0);
        parcel.writeString(this.callType);
        parcel.writeLong(this.duration);
    }

    public CallRecordsItemEntity(Parcel parcel) {
        super(parcel);
        this.isDisplay = parcel.readByte() != 0;
        this.callType = parcel.readString();
        this.duration = parcel.readLong();
    }

    public static final Creator<CallRecordsItemEntity> CREATOR = new Creator<CallRecordsItemEntity>() {
        @Override // android.os.Parcelable.Creator
        public CallRecordsItemEntity createFromParcel(Parcel parcel) {
            return new CallRecordsItemEntity(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public CallRecordsItemEntity[] newArray(int i) {
            return new CallRecordsItemEntity[i];
        }
    };

    @Override // com.huawei.ar.remoteassistance.home.entity.ContactBaseEntity
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    @Override // com.huawei.ar.remoteassistance.home.entity.ContactBaseEntity
    public int hashCode() {
        // Objects.hash over a single value gives 31 plus that value's hash, so records that are
        // equal under the base equals still get equal hashes.
        return Objects.hash(Integer.valueOf(super.hashCode()));
    }
}
