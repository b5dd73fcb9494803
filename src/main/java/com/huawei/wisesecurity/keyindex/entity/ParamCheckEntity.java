/*
 * Base for request entities, which run the annotation-driven KfsValidator on their own fields and
 * report any failure as one KiException.
 */
package com.huawei.wisesecurity.keyindex.entity;

import com.huawei.wisesecurity.keyindex.exception.KiException;
import com.huawei.wisesecurity.kfs.exception.ParamException;
import com.huawei.wisesecurity.kfs.validator.KfsValidator;

/**
 * 参数校验基类
 */
public abstract class ParamCheckEntity {
    /**
     * 所有的继承来自此类的实体类在构造后调用该方法进行数据校验
     *
     * @throws KiException KiException
     */
    public void checkParam() throws KiException {
        try {
            KfsValidator.validate(this);
        } catch (ParamException e) {
            // Code 7458000 with the concrete subclass name tells which entity failed.
            throw new KiException(7458000, getClass().getSimpleName() + " check param fail : " + e.getMessage());
        }
    }
}
