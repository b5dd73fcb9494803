/*
 * Delete response that adds no fields to the base response.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.manage;

import com.huawei.cloudservice.mediaservice.common.base.BaseRsp;

public class DeleteConferenceRsp extends BaseRsp {
}
