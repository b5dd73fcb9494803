/*
 * Each create call returns a new SSAIDDeviceInfo as the DeviceInfo.
 */
package com.huawei.wisesecurity.keyindex.device;

public final class DeviceInfoFactory {
    private DeviceInfoFactory() {
    }

    public static DeviceInfo create() {
        return new SSAIDDeviceInfo();
    }
}
