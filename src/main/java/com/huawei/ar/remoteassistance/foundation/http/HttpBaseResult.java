/*
 * Holds a result code and description for a response and carries them across Android Parcels.
 * writeToParcel writes the int code and then the string description, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. isSuccessful compares the code
 * against RESPONSE_SUCCESS.
 */
package com.huawei.ar.remoteassistance.foundation.http;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 统一响应报文类
 *
 */
public class HttpBaseResult implements Parcelable {
    /**
     * 响应成功
     */
    public static final int RESPONSE_SUCCESS = 200;

    /**
     * 响应错误
     */
    public static final int RESPONSE_ERROR = 400;


    /**
     * 校验错误
     */
    public static final int RESPONSE_CHECK_ERROR = 403;

    /**
     * Creator的实现
     */
    public static final Parcelable.Creator<HttpBaseResult> CREATOR = new Parcelable.Creator<HttpBaseResult>() {
        @Override
        public HttpBaseResult createFromParcel(Parcel in) {
            return new HttpBaseResult(in);
        }

        @Override
        public HttpBaseResult[] newArray(int size) {
            // Allocates an empty array of the requested length for the Parcelable framework; its
            // entries stay null.
            return new HttpBaseResult[size];
        }
    };

    /**
     * 返回码
     */
    private int resultCode;

    /**
     * 返回描述
     */
    private String resultDesc;

    public HttpBaseResult() {
    }

    /**
     * Reads must follow writeToParcel's order, int before string; swapping them would misread the
     * parcel's data.
     */
    protected HttpBaseResult(Parcel in) {
        resultCode = in.readInt();
        resultDesc = in.readString();
    }

    /**
     * 获取返回码
     *
     * @return 返回码
     */
    public int getResultCode() {
        return resultCode;
    }

    /**
     * 获取返回描述
     *
     * @return 返回描述
     */
    public String getResultDesc() {
        return resultDesc;
    }

    /**
     * 返回码是否成功
     *
     * @return 当且仅当resultCode为RESPONSE_SUCCESS时为true
     */
    public boolean isSuccessful() {
        // Only an exact 200 counts: 400, 403 or any other code, including the default 0 of a
        // result whose code was never set, gives false.
        return getResultCode() == RESPONSE_SUCCESS;
    }

    /**
     * 设置结果码
     *
     * @param resultCode 结果码
     */
    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * 设置结果描述
     *
     * @param resultDesc 结果描述
     */
    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    @Override
    public String toString() {
        return "HttpBaseResult{" +
                "resultCode='" + resultCode + '\'' +
                ", resultDesc='" + resultDesc + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Only an int and a string are written, so no special content flags are reported.
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resultCode);
        dest.writeString(resultDesc);
    }


}
