/*
 * Shared response type for key negotiation, adding nothing to the response base.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.negotiatekey;

import com.huawei.cloudservice.mediaservice.common.base.BaseRsp;

public class CommonResp extends BaseRsp {
}
