/*
 * Base for server responses, holding a result code, a second code, a description and a message.
 * All four are parceled in the order resultCode, code, resultDesc, resultMessage, and the Parcel
 * constructor must read them back in that same order.
 */
package com.huawei.innovation.hwarasdk.rtc.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 服务器回参基类
 */
public class BaseEntity implements Parcelable {

    public static final Creator<BaseEntity> CREATOR = new Creator<BaseEntity>() {
        @Override
        public BaseEntity createFromParcel(Parcel in) {
            return new BaseEntity(in);
        }

        @Override
        public BaseEntity[] newArray(int size) {
            return new BaseEntity[size];
        }
    };

    public static final int RESPONSE_CHECK_ERROR = 403;

    /**
     * 结果码
     */
    public int resultCode;
    public int code;

    /**
     * 结果描述
     */
    public String resultDesc;


    public String resultMessage;

    public BaseEntity() {
    }

    public BaseEntity(Parcel in) {
        resultCode = in.readInt();
        code = in.readInt();
        resultDesc = in.readString();
        resultMessage = in.readString();
    }

    public int getCode() {
        return code;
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

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    /**
     * Only resultCode decides success, and only the value 200 counts; code is not consulted.
     */
    public boolean isSuccessful() {
        return getResultCode() == 200;
    }

    /**
     * code is left out of this text.
     */
    @Override
    public String toString() {
        return "BaseEntity{" +
                "resultCode='" + resultCode + '\''
                + ", resultDesc='" + resultDesc +
                ", resultMessage='" + resultMessage + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resultCode);
        dest.writeInt(code);
        dest.writeString(resultDesc);
        dest.writeString(resultMessage);
    }
}
