package com.huawei.cloudservice.uconference.beans.control;

import com.huawei.cloudservice.mediaservice.conference.beans.control.BaseCtrlRsp;

/**
 * 静音/解除静音对与会者响应。
 */
public class MuteConfRsp extends BaseCtrlRsp {

}
