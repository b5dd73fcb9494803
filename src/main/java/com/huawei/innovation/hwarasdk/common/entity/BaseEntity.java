package com.huawei.innovation.hwarasdk.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.hwara.sdk.internal.common.entity.BaseEntityCreator;

/**
 * 基础返回实体类。
 */
public class BaseEntity implements Parcelable {

    /**
     * The CREATOR is kept in another class and must read in the same order as writeToParcel.
     */
    public static final Parcelable.Creator<BaseEntity> CREATOR = new BaseEntityCreator();
    
    // 返回码
    public static final int RESPONSE_CHECK_ERROR = 403;
    
    // 返回码
    public int resultCode;
    
    // 返回码描述
    public String resultDesc;

    public BaseEntity() {
    }

    /**
     * Read data to current obj
     * @param in parcel data
     */
    public BaseEntity(Parcel in) {
        // The read order, int then string, has to match writeToParcel.
        resultCode = in.readInt();
        resultDesc = in.readString();
    }
    
    /**
     * 获取返回码。
     * @return 当前设置的返回码
     */
    public int getResultCode() {
        return resultCode;
    }

    /**
     * 获取返回码描述。
     * @return 当前返回码描述
     */
    public String getResultDesc() {
        return resultDesc;
    }

    /**
     * 判断当前的实体是否处于一个成功状态，不是则返回 {@code false} 。该方法在使用前必须设置
     * {@code resultCode}。
     *
     * @return 如果结果为成功，则返回{@code true}。否则返回{@code false}。
     */
    public boolean isSuccessful() {
        // Only 200 counts as success. A fresh entity has resultCode 0 and so reports false until
        // the code is set.
        return getResultCode() == 200;
    }

    /**
     * 修改错误码。
     *
     * @param resultCode 错误码。
     */
    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * 修改错误码描述信息。
     *
     * @param resultDesc 错误码描述信息。
     */
    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    @Override
    public String toString() {
        return "BaseEntity{" +
                "resultCode='" + resultCode + '\'' +
                ", resultDesc='" + resultDesc + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes an int then a string. The Parcel constructor and CREATOR depend on this order.
        dest.writeInt(resultCode);
        dest.writeString(resultDesc);
    }
}
