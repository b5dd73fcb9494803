package com.huawei.cloudservice.uconference.beans.control;

import com.huawei.cloudservice.mediaservice.conference.beans.control.BaseCtrlRsp;

/**
 * 共享端锁定/解锁会议响应。
 */
public class LockScreenRsp extends BaseCtrlRsp {




}
