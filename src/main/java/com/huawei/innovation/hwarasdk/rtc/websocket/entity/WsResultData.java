/*
 * Carries a result payload as an Android Parcelable: writeToParcel flattens the six fields, and
 * CREATOR rebuilds an instance through the Parcel constructor. Fields are public, but only getters
 * are offered.
 */
package com.huawei.innovation.hwarasdk.rtc.websocket.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class WsResultData implements Parcelable {

    public String eventType;
    public String conferenceId;
    public String creatorCode;
    public String lowVersion;
    public String definition;
    public WsUserEntity userInfo;


    /**
     * Reads in exactly the order writeToParcel writes; reordering either side alone shifts values
     * into the wrong fields.
     */
    public WsResultData(Parcel in) {
        eventType = in.readString();
        conferenceId = in.readString();
        creatorCode = in.readString();
        lowVersion = in.readString();
        definition = in.readString();
        // The WsUserEntity class loader lets the parcel find that class's CREATOR; a null userInfo
        // written by writeParcelable reads back as null.
        userInfo = in.readParcelable(WsUserEntity.class.getClassLoader());
    }

    public static final Creator<WsResultData> CREATOR = new Creator<WsResultData>() {
        @Override
        public WsResultData createFromParcel(Parcel in) {
            return new WsResultData(in);
        }

        @Override
        public WsResultData[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new WsResultData[size];
        }
    };

    public String getConferenceId() {
        return conferenceId;
    }

    public String getCreatorCode() {
        return creatorCode;
    }

    public String getDefinition() {
        return definition;
    }

    public String getEventType() {
        return eventType;
    }

    public WsUserEntity getUserInfo() {
        return userInfo;
    }

    public String getLowVersion() {
        return lowVersion;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(eventType);
        dest.writeString(conferenceId);
        dest.writeString(creatorCode);
        dest.writeString(lowVersion);
        dest.writeString(definition);
        dest.writeParcelable(userInfo, flags);
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written into the parcel.
        return 0;
    }

}
