/*
 * Response carrying a boolean open flag alongside the result code and description of
 * HttpBaseResult.
 */
package com.huawei.innovation.hwarasdk.rtc.common.entity;

import com.huawei.innovation.hwarasdk.rtc.http.HttpBaseResult;

public class SharpnessIsOpenResEntity extends HttpBaseResult {
    public boolean open;

    public SharpnessIsOpenResEntity() {
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public boolean getOpen() {
        return this.open;
    }
}
