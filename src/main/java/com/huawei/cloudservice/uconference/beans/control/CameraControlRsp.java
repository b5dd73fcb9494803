package com.huawei.cloudservice.uconference.beans.control;

import com.huawei.cloudservice.mediaservice.conference.beans.control.BaseCtrlRsp;

/**
 * 摄像头控制回应
 */
public class CameraControlRsp extends BaseCtrlRsp {
}
