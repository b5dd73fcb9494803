/*
 * Response for the by-code lookup, identical in shape to the general conference query response.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.manage;

public class QueryConferenceByCodeRsp extends QueryConferenceRsp {
}
