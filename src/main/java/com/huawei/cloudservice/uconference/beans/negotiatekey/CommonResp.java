package com.huawei.cloudservice.uconference.beans.negotiatekey;

import com.huawei.cloudservice.uconference.beans.base.RspBean;

/**
 * 通用响应
 */
public class CommonResp extends RspBean
{
}
