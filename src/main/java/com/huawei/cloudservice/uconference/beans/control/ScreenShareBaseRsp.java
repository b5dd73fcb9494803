package com.huawei.cloudservice.uconference.beans.control;

import com.huawei.cloudservice.mediaservice.conference.beans.control.BaseCtrlRsp;

/**
 * 屏幕共享请求响应。
 * [用于生成http响应字节数组时转成json]
 */
public class ScreenShareBaseRsp extends BaseCtrlRsp {



    
}
