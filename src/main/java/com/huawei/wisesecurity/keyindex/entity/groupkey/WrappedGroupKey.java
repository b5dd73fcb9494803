/*
 * Pairs one received group key with its sender; checkParam validates this object and then each
 * nested entity.
 */
package com.huawei.wisesecurity.keyindex.entity.groupkey;

import com.huawei.wisesecurity.keyindex.entity.ParamCheckEntity;
import com.huawei.wisesecurity.keyindex.exception.KiException;
import com.huawei.wisesecurity.kfs.validator.annotations.ObjectNotNull;

import lombok.Getter;
import lombok.Setter;

/**
 * 接收到的单个分组密钥及发送方信息
 */
@Getter
@Setter
public class WrappedGroupKey extends ParamCheckEntity {

    /**
     * 发送方信息
     */
    @ObjectNotNull
    public Sender sender;

    /**
     * 接收到分组密钥
     */
    @ObjectNotNull
    public GroupKey groupKey;

    @Override
    public void checkParam() throws KiException {
        // The base check first covers the @ObjectNotNull fields, then sender and groupKey are
        // checked on their own annotated fields in that order.
        super.checkParam();
        sender.checkParam();
        groupKey.checkParam();
    }
}
