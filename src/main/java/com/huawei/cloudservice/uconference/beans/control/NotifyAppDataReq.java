package com.huawei.cloudservice.uconference.beans.control;

import com.huawei.cloudservice.uconference.beans.UserInfo;

import java.util.List;

/**
 * 通知与会者应用数据请求
 */
public class NotifyAppDataReq extends BaseConfControlReq {
    /**
     * 透传数据
     */
    public String data;

    /**
     * 目标与会者
     */
    public List<UserInfo> targetUsers;

}
