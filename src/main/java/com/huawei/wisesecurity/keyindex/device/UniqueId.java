/*
 * Pairs an id type code (-1, 1 for SSAID, 2 for UUID, as used by SSAIDDeviceInfo) with the id
 * string it identifies.
 */
package com.huawei.wisesecurity.keyindex.device;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 设备唯一标识
 */
@Data
@NoArgsConstructor
public class UniqueId {

    /**
     * 设备id类型
     */
    public int deviceIdType;

    /**
     * 设备Id, SSAID获取失败则获取UUID
     */
    public String deviceId;

    public UniqueId(int deviceIdType, String deviceId) {
        this.deviceIdType = deviceIdType;
        this.deviceId = deviceId;
    }
}
