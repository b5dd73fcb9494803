/*
 * Carries a device public key together with the user, app and device it belongs to; validation
 * covers this entity's annotated fields and then the nested PublicKeyInfo.
 */
package com.huawei.wisesecurity.keyindex.entity;

import com.huawei.wisesecurity.keyindex.exception.KiException;
import com.huawei.wisesecurity.kfs.validator.annotations.ObjectNotNull;
import com.huawei.wisesecurity.kfs.validator.annotations.StringLengthRange;
import com.huawei.wisesecurity.kfs.validator.annotations.StringNotEmpty;

import lombok.Getter;
import lombok.Setter;

/**
 * 设备公钥实体
 */
@Getter
@Setter
public class PublicKey extends ParamCheckEntity {
    /**
     * 用户ID
     */
    @StringNotEmpty
    @StringLengthRange(max = 64)
    public String uid;

    /**
     * APP ID
     */
    @StringNotEmpty
    @StringLengthRange(max = 64)
    public String appId;

    /**
     * 设备ID
     */
    @StringNotEmpty
    @StringLengthRange(max = 128)
    public String deviceId;

    /**
     * 公钥信息
     */
    @ObjectNotNull
    public PublicKeyInfo publicKeyInfo;

    @Override
    public void checkParam() throws KiException {
        // The base check runs first, covering this entity's own annotated fields, including the
        // @ObjectNotNull on publicKeyInfo.
        super.checkParam();
        // The nested entity's annotated fields are checked only by its own checkParam call.
        publicKeyInfo.checkParam();
    }
}
