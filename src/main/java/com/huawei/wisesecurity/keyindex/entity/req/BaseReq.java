package com.huawei.wisesecurity.keyindex.entity.req;

import com.huawei.wisesecurity.keyindex.entity.ParamCheckEntity;

import java.util.UUID;

/**
 * Base of the key index client's requests: a transaction id of its own (logged, reported and sent as
 * x-request-id) and the field checks of ParamCheckEntity.
 */
public abstract class BaseReq extends ParamCheckEntity {
    private final String transId = UUID.randomUUID().toString();

    public String getTransId() {
        return transId;
    }
}
