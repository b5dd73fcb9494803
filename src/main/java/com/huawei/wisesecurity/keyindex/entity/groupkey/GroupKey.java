/*
 * One encrypted group key addressed to a user, app and device, validated together with its nested
 * GroupKeyInfo content.
 */
package com.huawei.wisesecurity.keyindex.entity.groupkey;

import com.huawei.wisesecurity.keyindex.entity.ParamCheckEntity;
import com.huawei.wisesecurity.keyindex.exception.KiException;
import com.huawei.wisesecurity.kfs.validator.annotations.ObjectNotNull;
import com.huawei.wisesecurity.kfs.validator.annotations.StringLengthRange;
import com.huawei.wisesecurity.kfs.validator.annotations.StringNotEmpty;

import lombok.Getter;
import lombok.Setter;

/**
 * 加密的组密钥结构
 */
@Getter
@Setter
public class GroupKey extends ParamCheckEntity {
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
     * Checked for null by the base validation; its own fields are checked in checkParam below.
     */
    @ObjectNotNull
    public GroupKeyInfo content;

    @Override
    public void checkParam() throws KiException {
        super.checkParam();
        // Runs after super.checkParam so the content's own annotated fields are validated as a
        // second step.
        content.checkParam();
    }
}
