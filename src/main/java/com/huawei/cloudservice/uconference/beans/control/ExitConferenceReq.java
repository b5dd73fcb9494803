package com.huawei.cloudservice.uconference.beans.control;

/**
 * 退出会议
 */
public class ExitConferenceReq extends BaseConfControlReq {
}
