package com.huawei.cloudservice.uconference.beans.control;

import com.huawei.cloudservice.mediaservice.conference.beans.control.BaseCtrlRsp;

/**
 * 通知与会者应用数据请求响应
 */
public class NotifyAppDataRsp extends BaseCtrlRsp {
}
