package com.huawei.cloudservice.uconference.beans.manage;

import com.huawei.cloudservice.uconference.beans.base.RspBean;

/**
 * Adds nothing to RspBean. The delete result lives only in inherited members.
 */
public class DeleteConferenceRsp extends RspBean {
    
}
