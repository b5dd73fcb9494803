/*
 * Lists the supported elliptic curves, each tagged with an integer version. A table, filled once
 * when the enum class is initialized, maps a version back to its curve.
 */
package com.huawei.wisesecurity.keyindex.crypto.ec;

import com.huawei.wisesecurity.keyindex.exception.KiException;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * 椭圆曲线算法枚举
 *
 */
public enum ECCurveEnum {
    X25519(1);

    public int version;

    public static Map<Integer, ECCurveEnum> MAPPING = new HashMap<>();

    static {
        for (ECCurveEnum curve : EnumSet.allOf(ECCurveEnum.class)) {
            MAPPING.put(curve.getVersion(), curve);
        }
    }

    ECCurveEnum(int version) {
        this.version = version;
    }

    /**
     * 根据曲线版本获取曲线
     *
     * @param version 曲线版本
     * @return 曲线
     * @throws KiException Keyindex自定义异常
     */
    public static ECCurveEnum version2Curve(int version) throws KiException {
        // Only versions present in MAPPING are accepted. version2Curve(1) returns X25519, while
        // any other value, such as 2, throws KiException.
        if (!MAPPING.containsKey(version)) {
            throw new KiException(7458000, "curve version not supported");
        }
        return MAPPING.get(version);
    }

    public int getVersion() {
        return version;
    }
}
