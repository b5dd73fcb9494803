/*
 * Response to an application data notification; it adds nothing beyond BaseCtrlRsp.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.control;

/**
 * 通知应用数据响应
 *
 */
public class NotifyAppDataRsp extends BaseCtrlRsp {

    public NotifyAppDataRsp() {
    }
}
