/*
 * Parcelable request that carries an Intent across a binder call. The parcel constructor reads
 * back only the intent that writeToParcel writes, so the two must change together. code is never
 * written to or read from the parcel.
 */
package com.huawei.hmf.orb.aidl.impl;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public class GetServiceRequest implements Parcelable {
    public static final Parcelable.Creator<GetServiceRequest> CREATOR
        = new Parcelable.Creator<GetServiceRequest>() {
        @Override
        public GetServiceRequest createFromParcel(Parcel in) {
            return new GetServiceRequest(in);
        }

        @Override
        public GetServiceRequest[] newArray(int size) {
            return new GetServiceRequest[size];
        }
    };
    public Intent intent;
    public int code;

    public GetServiceRequest(Parcel in) {
        // Reads with Intent's class loader, matching the single writeParcelable in writeToParcel.
        this.intent = in.readParcelable(Intent.class.getClassLoader());
    }

    public Intent getIntent() {
        return intent;
    }

    public int getCode() {
        return code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(intent, flags);
    }
}
