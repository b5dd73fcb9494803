/*
 * Group key as kept by the app, encrypted under a whitebox key named by wkAlias and bound to a
 * device id; it is read back from JSON with fromJson.
 */
package com.huawei.wisesecurity.keyindex.entity.groupkey;

import com.huawei.wisesecurity.keyindex.entity.ParamCheckEntity;
import com.huawei.wisesecurity.keyindex.exception.KiException;
import com.huawei.wisesecurity.keyindex.utils.JSONUtil;
import com.huawei.wisesecurity.kfs.validator.annotations.StringLengthRange;
import com.huawei.wisesecurity.kfs.validator.annotations.StringNotEmpty;

import lombok.Getter;
import lombok.Setter;

/**
 * APP层使用组密钥结构
 */
@Getter
@Setter
public class LocalGroupKey extends ParamCheckEntity {
    /**
     * 分组密钥内容
     */
    @StringNotEmpty
    @StringLengthRange(max = 128)
    public String groupKeyEnc;

    /**
     * 分组密钥算法类型
     */
    public int encAlg;

    /**
     * 加密分组密钥使用的白盒密钥别名
     */
    @StringNotEmpty
    @StringLengthRange(max = 64)
    public String wkAlias;

    /**
     * 分组密钥版本
     */
    @StringNotEmpty
    @StringLengthRange(max = 1024)
    public String cryptoVersion;

    /**
     * 设备ID
     */
    @StringNotEmpty
    @StringLengthRange(max = 128)
    public String deviceId;


    /**
     * String -> LocalGroupKey
     */
    public static LocalGroupKey fromJson(String content) throws KiException {
        // Returns the parsed object without running checkParam, so a caller needing the length and
        // non-empty rules must call it afterwards.
        return JSONUtil.fromJson(content, LocalGroupKey.class);
    }
}
