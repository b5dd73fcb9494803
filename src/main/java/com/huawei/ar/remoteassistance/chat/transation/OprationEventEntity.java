/*
 * Carries an operation type code plus an x/y position and can travel either as Serializable or
 * through a Parcel. writeToParcel and the Parcel constructor must keep the same field order: the
 * int type, then x, then y.
 */
package com.huawei.ar.remoteassistance.chat.transation;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class OprationEventEntity implements Serializable, Parcelable {
    public static final Creator<OprationEventEntity> CREATOR = new OprationEventCreator();
    private int operationType;
    private float posX;
    private float posY;

    public OprationEventEntity() {
    }

    public int describeContents() {
        return 0;
    }

    public String toString() {
        return "OprationEventEntity{type=" + this.operationType + ", x=" + this.posX + ", y=" + this.posY + '}';
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.operationType);
        parcel.writeFloat(this.posX);
        parcel.writeFloat(this.posY);
    }

    /**
     * Reads in exactly the order writeToParcel writes; reordering either side would mix the type
     * and coordinates.
     */
    protected OprationEventEntity(Parcel parcel) {
        this.operationType = parcel.readInt();
        this.posX = parcel.readFloat();
        this.posY = parcel.readFloat();
    }
}
