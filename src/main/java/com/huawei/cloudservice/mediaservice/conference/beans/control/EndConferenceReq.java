package com.huawei.cloudservice.mediaservice.conference.beans.control;

/**
 * 结束会议请求体
 *
 */
public class EndConferenceReq extends BaseConfControlReq {
}
