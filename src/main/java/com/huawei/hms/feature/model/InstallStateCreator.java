/*
 * Parcelable creator for InstallState: createFromParcel delegates to the Parcel constructor, which
 * reads fields in the order writeToParcel writes them.
 */
package com.huawei.hms.feature.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Used to create {@link InstallState} by {@link InstallStateCreator#createFromParcel(Parcel)}.
 */
public final class InstallStateCreator implements Parcelable.Creator<InstallState> {
    @Override
    public InstallState createFromParcel(Parcel source) {
        return new InstallState(source);
    }

    @Override
    public InstallState[] newArray(int size) {
        return new InstallState[size];
    }
}
