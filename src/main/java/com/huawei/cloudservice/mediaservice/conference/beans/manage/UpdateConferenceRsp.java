/*
 * Update response with exactly the shape of a scheduling response.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.manage;

public class UpdateConferenceRsp extends ScheduleConferenceRsp {
}
