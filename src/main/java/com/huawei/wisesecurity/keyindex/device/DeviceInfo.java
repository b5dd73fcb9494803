package com.huawei.wisesecurity.keyindex.device;

import com.huawei.wisesecurity.keyindex.exception.KiException;

/**
 * The device identifier the key index SDK stores its keys under.
 */
public interface DeviceInfo {
    UniqueId getDeviceId();

    UniqueId getDeviceId(int deviceIdType) throws KiException;

    UniqueId getLocalDeviceId();

    void initDeviceId();

    void checkDeviceId() throws KiException;

    void clear();
}
