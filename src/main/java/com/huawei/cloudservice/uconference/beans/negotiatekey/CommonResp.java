package com.huawei.cloudservice.uconference.beans.negotiatekey;

import com.huawei.cloudservice.mediaservice.common.base.BaseRsp;

/**
 * 通用响应
 */
public class CommonResp extends BaseRsp
{
}
