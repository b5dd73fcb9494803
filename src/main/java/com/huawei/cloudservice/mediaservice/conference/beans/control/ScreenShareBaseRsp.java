/*
 * Response for screen share operations; it adds no fields to BaseCtrlRsp.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.control;

/**
 * 屏幕分享响应
 *
 */
public class ScreenShareBaseRsp extends BaseCtrlRsp {

    public ScreenShareBaseRsp() {
    }
}
