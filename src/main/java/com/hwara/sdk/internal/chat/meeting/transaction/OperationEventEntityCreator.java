package com.hwara.sdk.internal.chat.meeting.transaction;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.innovation.hwarasdk.chat.meeting.transation.OperationEventEntity;

/**
 * Parcel creator of the older SDK's {@link OperationEventEntity}: reads it back in the order it writes itself.
 */
public class OperationEventEntityCreator implements Parcelable.Creator<OperationEventEntity> {
    @Override
    public OperationEventEntity createFromParcel(Parcel in) {
        return new OperationEventEntity(in);
    }

    @Override
    public OperationEventEntity[] newArray(int size) {
        return new OperationEventEntity[size];
    }
}
