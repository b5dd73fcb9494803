package com.huawei.wisesecurity.keyindex.remote.entity;

import lombok.Data;

/**
 * Error response.
 */
@Data
public class ErrorResponse {

    /**
     * Return code.
     */
    public int resultCode;
    /**
     * Return message.
     */
    public String resultMsg;
}
