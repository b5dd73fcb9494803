/*
 * Base for HTTP responses holding a result code and a description, parceled as resultCode then
 * resultDesc. The Parcel constructor reads them back in that order, and success means a result
 * code of SUCCESS.
 */
package com.huawei.innovation.hwarasdk.rtc.http;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 服务器回参基类
 */
public class HttpBaseResult implements Parcelable {

    public static final Creator<HttpBaseResult> CREATOR = new Creator<HttpBaseResult>() {
        @Override
        public HttpBaseResult createFromParcel(Parcel in) {
            return new HttpBaseResult(in);
        }

        @Override
        public HttpBaseResult[] newArray(int size) {
            return new HttpBaseResult[size];
        }
    };

    public static final int SUCCESS = 200;

    public static final int BAD_REQUEST = 400;

    public static final int FORBIDDEN = 403;

    /**
     * 结果码
     */
    public int resultCode;

    /**
     * 结果描述
     */
    public String resultDesc;

    public HttpBaseResult() {
    }

    public HttpBaseResult(Parcel in) {
        resultCode = in.readInt();
        resultDesc = in.readString();
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    /**
     * Any other code counts as failure, including 400, 403 and the 0 of a freshly built instance.
     */
    public boolean isSuccessful() {
        return getResultCode() == SUCCESS;
    }

    @Override
    public String toString() {
        return "HttpBaseResult{" +
                "resultCode='" + resultCode + '\''
                + ", resultDesc='" + resultDesc + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resultCode);
        dest.writeString(resultDesc);
    }
}
