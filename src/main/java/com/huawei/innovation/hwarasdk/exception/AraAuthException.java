/*
 * Wraps an authentication failure mode as an AraException, carrying that mode's numeric code and
 * message.
 */
package com.huawei.innovation.hwarasdk.exception;

import com.huawei.innovation.hwarasdk.exception.auth.AuthFailMode;

/**
 * 鉴权异常。
 */
public class AraAuthException extends AraException {
    public AraAuthException(AuthFailMode authFailMode) {
        super(authFailMode.getErrorCode(), authFailMode.getErrorMsg());
    }
}
