/*
 * Wraps a single hwUid string. It can be built empty and filled through the setter, or passed
 * between Android components in a Parcel and rebuilt through CREATOR.
 */
package com.huawei.innovation.hwarasdk.websocket.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class WsUserEntity implements Parcelable {
    public static final Parcelable.Creator<WsUserEntity> CREATOR = new Parcelable.Creator<WsUserEntity>() {

        @Override // android.os.Parcelable.Creator
        public WsUserEntity createFromParcel(Parcel parcel) {
            return new WsUserEntity(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public WsUserEntity[] newArray(int i) {
            return new WsUserEntity[i];
        }
    };
    public String hwUid;

    public int describeContents() {
        return 0;
    }

    public String getHwUid() {
        return this.hwUid;
    }

    public void setHwUid(String hwUid) {
        this.hwUid = hwUid;
    }

    /**
     * Writes only hwUid, which the Parcel constructor reads back. A null value survives the round
     * trip.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.hwUid);
    }

    public WsUserEntity(Parcel parcel) {
        this.hwUid = parcel.readString();
    }

    public WsUserEntity() {
    }
}
