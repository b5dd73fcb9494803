package com.huawei.wisesecurity.keyindex.entity.groupkey;

import com.huawei.wisesecurity.keyindex.entity.ParamCheckEntity;
import com.huawei.wisesecurity.kfs.validator.annotations.StringLengthRange;
import com.huawei.wisesecurity.kfs.validator.annotations.StringNotEmpty;

import lombok.Getter;
import lombok.Setter;

/**
 * 发送方信息
 */
@Getter
@Setter
public class Sender extends ParamCheckEntity {
    /**
     * 临时公钥
     */
    @StringNotEmpty
    @StringLengthRange(max = 128)
    public String epk;

    /**
     * 长期公钥
     */
    @StringNotEmpty
    @StringLengthRange(max = 128)
    public String lpk;

    /**
     * 分组密钥版本
     */
    @StringNotEmpty
    @StringLengthRange(max = 1024)
    public String cryptoVersion;

    /**
     * 用户ID
     */
    @StringNotEmpty
    @StringLengthRange(max = 64)
    public String uid;

    /**
     * 应用ID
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
}
