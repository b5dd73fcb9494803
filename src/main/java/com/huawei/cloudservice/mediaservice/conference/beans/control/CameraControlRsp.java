package com.huawei.cloudservice.mediaservice.conference.beans.control;

/**
 * CameraControlRsp
 *
 */
public class CameraControlRsp extends BaseCtrlRsp {
}
