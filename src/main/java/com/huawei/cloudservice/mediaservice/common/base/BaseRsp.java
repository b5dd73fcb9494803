/*
 * Holds the code and message a conference server response carries, exposed through IBaseRsp; the
 * fields are public and also settable.
 */
package com.huawei.cloudservice.mediaservice.common.base;

/**
 * Base of the conference server's REST responses.
 */
public class BaseRsp implements IBaseRsp {
    public int code;

    public String message;

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
