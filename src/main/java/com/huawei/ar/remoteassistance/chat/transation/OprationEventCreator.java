package com.huawei.ar.remoteassistance.chat.transation;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator of {@link OprationEventEntity}: reads it back in the order it writes itself.
 */
public class OprationEventCreator implements Parcelable.Creator<OprationEventEntity> {
    @Override
    public OprationEventEntity createFromParcel(Parcel in) {
        return new OprationEventEntity(in);
    }

    @Override
    public OprationEventEntity[] newArray(int size) {
        return new OprationEventEntity[size];
    }
}
