/*
 * Adds a WsResultData payload to whatever BaseEntity carries, and the setter stores the given
 * object by reference.
 */
package com.huawei.innovation.hwarasdk.websocket.entity;

import com.huawei.innovation.hwarasdk.common.entity.BaseEntity;

public class WsResultEntity extends BaseEntity {
    public WsResultData data;

    public WsResultData getData() {
        return this.data;
    }

    public void setData(WsResultData data) {
        this.data = data;
    }
}
