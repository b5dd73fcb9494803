package com.huawei.wisesecurity.keyindex.entity;

import android.text.TextUtils;

import com.huawei.wisesecurity.keyindex.exception.KiException;
import com.huawei.wisesecurity.kfs.validator.annotations.StringLengthRange;
import com.huawei.wisesecurity.kfs.validator.annotations.StringNotEmpty;

import lombok.Getter;
import lombok.Setter;

/**
 * 设备公钥内容实体
 */
@Getter
@Setter
public class PublicKeyInfo extends ParamCheckEntity {
    /**
     * 临时公钥，可以为空
     */
    public String opk;

    /**
     * 根公钥
     */
    public String mpk;

    /**
     * opk index
     */
    public int opkIdx;

    /**
     * mpk index
     */
    public int mpkIdx;

    /**
     * 长期公钥，不可为空
     */
    @StringNotEmpty
    @StringLengthRange(max = 128)
    public String lpk;

    /**
     * 优先返回opk, 如果opk为空则以mpk作为类型与key内容返回
     *
     * @return opk or mpk
     * @throws KiException if opk and mpk both are empty, throw this exception
     */
    public String getTpk() throws KiException {
        // opk and mpk carry no annotations, so an empty pair is caught only here. A null counts as
        // empty.
        if (TextUtils.isEmpty(opk) && TextUtils.isEmpty(mpk)) {
            throw new KiException(7458000, "PublicKeyInfo opk and mpk is empty");
        }

        // opk wins whenever it is non-empty. For example, opk "" and mpk "K" returns "K", and opk
        // "A" with mpk "K" returns "A".
        return TextUtils.isEmpty(opk) ? mpk : opk;
    }

}
