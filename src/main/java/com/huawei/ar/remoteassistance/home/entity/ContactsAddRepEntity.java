/*
 * A response holding a list of new-contact entries. Only that list is carried in a Parcel: it is
 * written with writeTypedList and rebuilt element by element through NewContactEntity.CREATOR.
 */
package com.huawei.ar.remoteassistance.home.entity;

import android.os.Parcel;

import com.huawei.ar.remoteassistance.foundation.http.HttpBaseResult;

import java.util.ArrayList;
import java.util.List;

public class ContactsAddRepEntity extends HttpBaseResult {
    private List<NewContactEntity> data;

    @Override // com.huawei.ar.remoteassistance.foundation.http.HttpBaseResult
    public int describeContents() {
        return 0;
    }

    /**
     * Reads only the typed list, matching writeToParcel, which writes nothing from HttpBaseResult.
     */
    protected ContactsAddRepEntity(Parcel parcel) {
        this.data = parcel.createTypedArrayList(NewContactEntity.CREATOR);
    }

    /**
     * Creates an empty list with initial capacity 10 when none was set or the parcel held a null
     * list, so the result is never null.
     */
    public List<NewContactEntity> getData() {
        if (this.data == null) {
            this.data = new ArrayList<>(10);
        }
        return this.data;
    }

    public void setData(List<NewContactEntity> data) {
        this.data = data;
    }

    @Override // com.huawei.ar.remoteassistance.foundation.http.HttpBaseResult
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(this.data);
    }

    public static final Creator<ContactsAddRepEntity> CREATOR = new Creator<ContactsAddRepEntity>() {
        @Override // android.os.Parcelable.Creator
        public ContactsAddRepEntity createFromParcel(Parcel parcel) {
            return new ContactsAddRepEntity(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public ContactsAddRepEntity[] newArray(int i) {
            return new ContactsAddRepEntity[i];
        }
    };
}
