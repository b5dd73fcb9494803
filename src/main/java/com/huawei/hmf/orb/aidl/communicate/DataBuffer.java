package com.huawei.hmf.orb.aidl.communicate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import lib.core.orb.module.aidl.binder.DataBufferCreator;

/**
 * orb data buffer module,used for orb data transfer.
 *
 */
public class DataBuffer implements Parcelable {

    public static final Parcelable.Creator<DataBuffer> CREATOR = new DataBufferCreator();

    public int version = 1;

    public Bundle payload = null;

    public Bundle extras = null;

    public String tag;

    /**
     * <p>Obtains the version.
     *
     * @return integer.
     */
    public int getVersion() {
        return version;
    }

    /**
     * <p>Gets the extras
     *
     * @return Bundle.
     */
    public Bundle getExtras() {
        return extras;
    }

    public DataBuffer() {

    }

    /**
     * <p>Obtains the getExtrasState.
     *
     * @return integer.
     */
    public int getExtrasState() {
        return extras == null ? 0 : 1;
    }

    /**
     * <p>Sets tag properties.
     *
     * @param tag key of tag.
     * @param version version.
     */
    public DataBuffer(String tag, int version) {
        this.tag = tag;
        this.version = version;
    }

    public DataBuffer(Parcel source, DataBufferCreator creator) {
        version = source.readInt();
        tag = source.readString();
        payload = source.readBundle(resolveClassLoader(DataBuffer.class));
        extras = source.readBundle(resolveClassLoader(DataBuffer.class));
    }

    public static ClassLoader resolveClassLoader(Class clazz) {
        return null == clazz ? ClassLoader.getSystemClassLoader() : clazz.getClassLoader();
    }

    /**
     * <p>Sets the setExtras.
     *
     * @return DataBuffer.
     * @param extras extras.
     */
    public DataBuffer setExtras(Bundle extras) {
        this.extras = extras;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(version);
        dest.writeString(tag);
        dest.writeBundle(payload);
        dest.writeBundle(extras);
    }
}
