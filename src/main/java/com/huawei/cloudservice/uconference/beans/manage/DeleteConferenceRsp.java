package com.huawei.cloudservice.uconference.beans.manage;

import com.huawei.cloudservice.mediaservice.common.base.BaseRsp;

/**
 * Adds nothing to BaseRsp. The delete result lives only in inherited members.
 */
public class DeleteConferenceRsp extends BaseRsp {
    
}
