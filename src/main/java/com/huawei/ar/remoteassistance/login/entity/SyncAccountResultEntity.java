/*
 * Extends the base HTTP result with acctCd, deviceToken and isRead. It can be written to and
 * rebuilt from a Parcel by appending these fields after the base class's parcel layout.
 */
package com.huawei.ar.remoteassistance.login.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.ar.remoteassistance.foundation.http.HttpBaseResult;

public class SyncAccountResultEntity extends HttpBaseResult {
    private String acctCd;

    private String deviceToken;

    private boolean isRead;

    public String getAcctCd() {
        return acctCd;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setAcctCd(String acctCd) {
        this.acctCd = acctCd;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    /**
     * super(in) reads the base result fields first, then acctCd, deviceToken and isRead are read in
     * that order.
     */
    protected SyncAccountResultEntity(Parcel in) {
        super(in);
        this.acctCd = in.readString();
        this.deviceToken = in.readString();
        this.isRead = in.readByte() != 0;
    }

    /**
     * Rebuilds through the protected Parcel constructor, which expects exactly the layout
     * writeToParcel produces.
     */
    public static final Parcelable.Creator<SyncAccountResultEntity> CREATOR = new Parcelable.Creator<SyncAccountResultEntity>() {
        @Override
        public SyncAccountResultEntity createFromParcel(Parcel source) {
            return new SyncAccountResultEntity(source);
        }

        @Override
        public SyncAccountResultEntity[] newArray(int size) {
            return new SyncAccountResultEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the base fields first, then the three own fields in the order the constructor
        // reads them. isRead becomes byte 1 or 0, and any non-zero byte reads back as true.
        super.writeToParcel(dest, flags);
        dest.writeString(this.acctCd);
        dest.writeString(this.deviceToken);
        dest.writeByte(this.isRead ? (byte) 1 : (byte) 0);
    }
}
