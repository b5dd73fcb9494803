/*
 * Base for requests, stamping each instance with the wall-clock time in milliseconds when it is
 * constructed.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.control;

/**
 * BaseReq
 *
 */
public class BaseReq {
    public BaseReq() {

    }

    public long reqTime = System.currentTimeMillis();

    public long getReqTime() {
        return reqTime;
    }
}
