/*
 * Response to a screen lock request; it adds nothing beyond BaseCtrlRsp.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.control;

/**
 * 锁定屏幕响应
 *
 */
public class LockScreenRsp extends BaseCtrlRsp {

    public LockScreenRsp() {
    }
}
