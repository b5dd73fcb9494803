/*
 * Parcels an RTC channel id together with its connection settings: app id, token, uid, channel
 * name, user account, role and an extra string. The Parcel constructor reads the same eight values
 * in the order writeToParcel writes them, so both methods must change together.
 */
package com.huawei.cloudservice.mediaservice.livecast.beans;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.RtcConfig;

public class LiveCastRtcParam implements Parcelable {
    public String channelId;
    public RtcConfig rtcConfig;

    public LiveCastRtcParam() {
        super();
    }

    public static final Creator<LiveCastRtcParam> CREATOR = new Creator() {
        @Override
        public LiveCastRtcParam createFromParcel(Parcel in) {
            return new LiveCastRtcParam(in);
        }

        @Override
        public LiveCastRtcParam[] newArray(int size) {
            return new LiveCastRtcParam[size];
        }
    };

    /**
     * rtcConfig must be non-null because its fields are read directly; the flags argument is not
     * consulted.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(channelId);
        parcel.writeString(rtcConfig.appId);
        parcel.writeString(rtcConfig.token);
        parcel.writeInt(rtcConfig.uid);
        parcel.writeString(rtcConfig.channelName);
        parcel.writeString(rtcConfig.userAccount);
        parcel.writeInt(rtcConfig.role);
        parcel.writeString(rtcConfig.extra);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The config is created before anything is read and is filled through setters. channelId is
     * read first, matching its position in writeToParcel.
     */
    public LiveCastRtcParam(Parcel in) {
        rtcConfig = new RtcConfig();
        channelId = in.readString();
        rtcConfig.setAppId(in.readString());
        rtcConfig.setToken(in.readString());
        rtcConfig.setUid(in.readInt());
        rtcConfig.setChannelName(in.readString());
        rtcConfig.setUserAccount(in.readString());
        rtcConfig.setRole(in.readInt());
        rtcConfig.setExtra(in.readString());
    }
}
