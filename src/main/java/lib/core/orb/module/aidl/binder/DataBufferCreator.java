package lib.core.orb.module.aidl.binder;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hmf.orb.aidl.communicate.DataBuffer;

/**
 * Parcel creator of the module IPC's {@link DataBuffer}: reads it back in the order it writes itself.
 */
public class DataBufferCreator implements Parcelable.Creator<DataBuffer> {
    @Override
    public DataBuffer createFromParcel(Parcel in) {
        return new DataBuffer(in, this);
    }

    @Override
    public DataBuffer[] newArray(int size) {
        return new DataBuffer[size];
    }
}
