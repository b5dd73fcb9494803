package com.huawei.cloudservice.uconference.beans.control;

/**
 * 结束会议
 */
public class EndConferenceReq extends BaseConfControlReq {
}
