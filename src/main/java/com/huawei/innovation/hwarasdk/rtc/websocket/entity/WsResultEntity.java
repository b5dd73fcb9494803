/*
 * Extends BaseEntity with one WsResultData payload, reachable both as a public field and through
 * its getter and setter.
 */
package com.huawei.innovation.hwarasdk.rtc.websocket.entity;

import com.huawei.innovation.hwarasdk.rtc.common.entity.BaseEntity;

public class WsResultEntity extends BaseEntity {

    public WsResultData data;

    public WsResultData getData() {
        return data;
    }

    public void setData(WsResultData data) {
        this.data = data;
    }
}
