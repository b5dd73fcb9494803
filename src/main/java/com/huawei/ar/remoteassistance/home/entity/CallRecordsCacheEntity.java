/*
 * Wraps a list of call record items so the whole list can travel in one Parcel. writeToParcel and
 * the Parcel constructor carry only that list, and each element goes through
 * CallRecordsItemEntity's own parcel code via its CREATOR.
 */
package com.huawei.ar.remoteassistance.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CallRecordsCacheEntity implements Parcelable {
    private List<CallRecordsItemEntity> data;

    public CallRecordsCacheEntity() {
    }

    /**
     * Creates an empty list on first access when none was set or the parcel held a null list, so
     * callers never see null and can add to the result.
     */
    public List<CallRecordsItemEntity> getData() {
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        return this.data;
    }

    public void setData(List<CallRecordsItemEntity> data) {
        this.data = data;
    }

    public String toString() {
        return "CallRecordsCacheEntity{data=" + this.data + "}";
    }

    public int describeContents() {
        return 0;
    }

    /**
     * writeTypedList records a null list as a marker that createTypedArrayList reads back as null,
     * which getData then replaces.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(this.data);
    }

    protected CallRecordsCacheEntity(Parcel parcel) {
        this.data = parcel.createTypedArrayList(CallRecordsItemEntity.CREATOR);
    }

    public static final Creator<CallRecordsCacheEntity> CREATOR = new Creator<CallRecordsCacheEntity>() {
        @Override // android.os.Parcelable.Creator
        public CallRecordsCacheEntity createFromParcel(Parcel parcel) {
            return new CallRecordsCacheEntity(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public CallRecordsCacheEntity[] newArray(int i) {
            return new CallRecordsCacheEntity[i];
        }
    };
}
