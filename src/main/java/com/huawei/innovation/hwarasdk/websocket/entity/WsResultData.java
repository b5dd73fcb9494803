/*
 * Carries a result's event type, conference id, creator code and user between Android components
 * inside a Parcel. The only declared constructor takes a Parcel, and CREATOR uses it to rebuild
 * instances. There are no setters, so the public fields are the only way to change values after
 * construction.
 */
package com.huawei.innovation.hwarasdk.websocket.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class WsResultData implements Parcelable {
    public static final Parcelable.Creator<WsResultData> CREATOR = new Parcelable.Creator<WsResultData>() {

        @Override // android.os.Parcelable.Creator
        public WsResultData createFromParcel(Parcel parcel) {
            return new WsResultData(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public WsResultData[] newArray(int i) {
            return new WsResultData[i];
        }
    };
    public String conferenceId;
    public String creatorCode;
    public String eventType;
    public WsUserEntity userInfo;

    /**
     * Reads in the same order writeToParcel writes: eventType, conferenceId, creatorCode,
     * userInfo. Changing one side without the other shifts values into the wrong fields.
     */
    public WsResultData(Parcel parcel) {
        this.eventType = parcel.readString();
        this.conferenceId = parcel.readString();
        this.creatorCode = parcel.readString();
        // The WsUserEntity class loader lets the parcel find that type's CREATOR. A null user
        // written by writeParcelable reads back as null.
        this.userInfo = (WsUserEntity) parcel.readParcelable(WsUserEntity.class.getClassLoader());
    }

    public int describeContents() {
        return 0;
    }

    public String getConferenceId() {
        return this.conferenceId;
    }

    public String getCreatorCode() {
        return this.creatorCode;
    }

    public String getEventType() {
        return this.eventType;
    }

    public WsUserEntity getUserInfo() {
        return this.userInfo;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.eventType);
        parcel.writeString(this.conferenceId);
        parcel.writeString(this.creatorCode);
        parcel.writeParcelable(this.userInfo, i);
    }
}
