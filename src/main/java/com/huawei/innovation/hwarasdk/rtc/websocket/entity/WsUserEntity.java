/*
 * Wraps a single user id string and makes it Parcelable so it can travel inside WsResultData;
 * writeToParcel writes only hwUid and the private Parcel constructor reads it back.
 */
package com.huawei.innovation.hwarasdk.rtc.websocket.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class WsUserEntity implements Parcelable {

    public String hwUid;

    public String getHwUid() {
        return hwUid;
    }

    public void setHwUid(String hwUid) {
        this.hwUid = hwUid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hwUid);
    }

    public static final Creator<WsUserEntity> CREATOR = new Creator<WsUserEntity>() {
        @Override
        public WsUserEntity createFromParcel(Parcel source) {
            return new WsUserEntity(source);
        }

        @Override
        public WsUserEntity[] newArray(int size) {
            return new WsUserEntity[size];
        }
    };

    public WsUserEntity() {

    }

    /**
     * Private, so rebuilding from a parcel goes through CREATOR; it must read exactly the one
     * string writeToParcel writes.
     */
    private WsUserEntity(Parcel in) {
        hwUid = in.readString();
    }
}
