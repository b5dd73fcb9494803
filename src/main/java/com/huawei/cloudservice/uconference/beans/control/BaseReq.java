/*
 * Base request that stamps reqTime with the epoch milliseconds at construction.
 */
package com.huawei.cloudservice.uconference.beans.control;

public class BaseReq {
    public long reqTime = System.currentTimeMillis();

    public long getReqTime() {
        return this.reqTime;
    }
}
