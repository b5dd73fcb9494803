/*
 * Same shape as ScheduleConferenceRsp; it adds no members.
 */
package com.huawei.cloudservice.uconference.beans.manage;

public class UpdateConferenceRsp extends ScheduleConferenceRsp {
    
}
