package com.huawei.cloudservice.mediaservice.conference.beans.control;

/**
 * 退出会议请求体
 *
 */
public class ExitConferenceReq extends BaseConfControlReq {
}
