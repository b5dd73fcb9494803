package com.huawei.cloudservice.uconference.beans.manage;

/**
 * Rsp for 获取会议信息bycode
 * 
 */
public class QueryConferenceByCodeRsp extends QueryConferenceRsp {
}
