/*
 * Request for a conference's status; all of its fields and accessors come from BaseConfControlReq.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.control;

/**
 * 查询会议状态请求
 *
 */
public class QueryConferenceStatusReq extends BaseConfControlReq {

    public QueryConferenceStatusReq() {
    }
}
