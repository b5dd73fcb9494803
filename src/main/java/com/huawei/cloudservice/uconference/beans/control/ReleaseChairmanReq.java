package com.huawei.cloudservice.uconference.beans.control;

/**
 * 释放主持人请求。 此类用于解析前端请求的json。
 */
public class ReleaseChairmanReq extends BaseConfControlReq {



    

}
