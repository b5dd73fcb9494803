package com.hwara.sdk.internal.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.innovation.hwarasdk.common.entity.BaseEntity;

/**
 * Parcel creator of the older SDK's {@link BaseEntity}: reads it back in the order it writes itself.
 */
public class BaseEntityCreator implements Parcelable.Creator<BaseEntity> {
    @Override
    public BaseEntity createFromParcel(Parcel in) {
        return new BaseEntity(in);
    }

    @Override
    public BaseEntity[] newArray(int size) {
        return new BaseEntity[size];
    }
}
