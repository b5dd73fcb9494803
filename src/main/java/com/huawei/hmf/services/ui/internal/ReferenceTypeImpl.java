/*
 * Holds only a long id that points into a shared reference store, so only the id crosses a Parcel
 * while the object stays in the store. get looks the id up lazily and caches the result; free
 * removes the store entry.
 */
package com.huawei.hmf.services.ui.internal;

import android.os.Parcel;
import android.os.Parcelable;

import common.hmf.services.ui.reference.store.ReferenceStore;
import common.hmf.services.ui.reference.store.ReferenceTypeCreator;
import common.hmf.services.ui.reference.type.ReferenceType;

public class ReferenceTypeImpl<T> implements ReferenceType<T>, Parcelable {
    public static final Creator<ReferenceTypeImpl> CREATOR = new ReferenceTypeCreator();
    /**
     * Transient and never parceled, so a copy rebuilt from a Parcel starts with this null and
     * reloads from the store on its first get.
     */
    public transient T cachedValue;
    public Long referenceId;

    public ReferenceTypeImpl() {
    }

    /**
     * Reads the single long that writeToParcel writes; both sides must keep the same order.
     */
    public ReferenceTypeImpl(Parcel parcel) {
        this.referenceId = Long.valueOf(parcel.readLong());
    }

    @Override
    public void free() {
        // Only the store entry goes; an object already cached here is still returned by later get
        // calls on this instance.
        ReferenceStore.INSTANCE.references.remove(this.referenceId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public T get() {
        // Resolve the stored object lazily from its reference id
        if (this.cachedValue == null) {
            // A missing entry leaves the field null, so the next call looks it up again.
            this.cachedValue = (T) ReferenceStore.INSTANCE.references.get(this.referenceId.longValue());
        }
        return this.cachedValue;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.referenceId.longValue());
    }
}
