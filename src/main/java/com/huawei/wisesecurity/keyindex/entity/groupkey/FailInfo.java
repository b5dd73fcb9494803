package com.huawei.wisesecurity.keyindex.entity.groupkey;

import lombok.Data;

/**
 * A recipient whose group key could not be wrapped, with the error.
 */
@Data
public class FailInfo {
    /**
     * 用户ID
     */
    public String uid;

    /**
     * 设备ID
     */
    public String deviceId;

    /**
     * APP ID
     */
    public String appId;

    public int errCode;

    public String errMsg;
}
