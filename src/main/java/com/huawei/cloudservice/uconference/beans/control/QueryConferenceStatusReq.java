package com.huawei.cloudservice.uconference.beans.control;

/**
 * 查询与会者与网络状态请求。 此类用于解析前端请求的json。
 */
public class QueryConferenceStatusReq extends BaseConfControlReq {



    
}
