/*
 * A contact entry with an event type, parcelled as the ContactBaseEntity fields followed by
 * eventType. Its identity is the base one, friendCd and formatted lastCallTime, and eventType is
 * ignored by equals and hashCode.
 */
package com.huawei.ar.remoteassistance.home.entity;

import android.os.Parcel;

import java.util.Objects;

public class NewContactEntity extends ContactBaseEntity {
    private String eventType;

    public NewContactEntity() {
    }

    public String getEventType() {
        return this.eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    @Override // com.huawei.ar.remoteassistance.home.entity.ContactBaseEntity
    public int describeContents() {
        return 0;
    }

    @Override // com.huawei.ar.remoteassistance.home.entity.ContactBaseEntity
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // eventType is the last value in the parcel, and the Parcel constructor reads it only
        // after super(parcel) has consumed every base field.
        parcel.writeString(this.eventType);
    }

    protected NewContactEntity(Parcel parcel) {
        super(parcel);
        this.eventType = parcel.readString();
    }

    public static final Creator<NewContactEntity> CREATOR = new Creator<NewContactEntity>() {
        @Override // android.os.Parcelable.Creator
        public NewContactEntity createFromParcel(Parcel parcel) {
            return new NewContactEntity(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public NewContactEntity[] newArray(int i) {
            return new NewContactEntity[i];
        }
    };

    @Override // com.huawei.ar.remoteassistance.home.entity.ContactBaseEntity
    public boolean equals(Object obj) {
        // The base equals compares runtime classes, so a NewContactEntity only matches another
        // NewContactEntity.
        return super.equals(obj);
    }

    @Override // com.huawei.ar.remoteassistance.home.entity.ContactBaseEntity
    public int hashCode() {
        // Wraps the base hash as 31 plus its value, which keeps hashes equal wherever the base
        // equals holds.
        return Objects.hash(Integer.valueOf(super.hashCode()));
    }
}
