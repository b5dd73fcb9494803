/*
 * Request to give up the chairman role; its content is what BaseConfControlReq supplies.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.control;

/**
 * 释放主席请求
 *
 */
public class ReleaseChairmanReq extends BaseConfControlReq {

    public ReleaseChairmanReq() {
    }
}
