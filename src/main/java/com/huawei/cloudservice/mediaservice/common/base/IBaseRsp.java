package com.huawei.cloudservice.mediaservice.common.base;

/**
 * A response of the conference server: a result code and a message.
 */
public interface IBaseRsp {
    int getCode();

    String getMessage();
}
