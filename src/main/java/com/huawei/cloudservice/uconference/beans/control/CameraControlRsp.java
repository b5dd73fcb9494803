package com.huawei.cloudservice.uconference.beans.control;

/**
 * 摄像头控制回应
 */
public class CameraControlRsp extends BaseCtrlRsp {
}
