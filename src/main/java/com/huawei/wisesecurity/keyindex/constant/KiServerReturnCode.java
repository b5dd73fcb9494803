package com.huawei.wisesecurity.keyindex.constant;

import lombok.Data;

/**
 * return code of KI server
 */
@Data
public class KiServerReturnCode {
    /**
     * return code of OK
     */
    public static final int OK = 200;

    /**
     * return code of bad request
     */
    public static final int BAD_REQUEST = 400;

    /**
     * return code of need re-register pub key
     */
    public static final int RE_REGISTER_PUB_KEY = 4002;

    /**
     * return code of pub key mismatch at server side
     */
    public static final int PUB_KEY_MISMATCH = 4011;
}
