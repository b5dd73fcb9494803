/*
 * Carries a request that names one target user by string id, added to the conference fields from
 * BaseConfControlReq; toString lists the inherited fields first and then the target id.
 */
package com.huawei.cloudservice.uconference.beans.control;

import unnamed.ToStringHelper;

public class UnhandsReq extends BaseConfControlReq
{
    // 用户ID   
    public String targetUserId = null;
    
    public String getTargetUserId()
    {
        return targetUserId;
    }
    
    /**
     * The field is null until set, and this setter stores any value, including null, without
     * checks.
     */
    public void setTargetUserId(String targetUserId)
    {
        this.targetUserId = targetUserId;
    }
    
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("class UnhandsReq {").append(System.getProperty("line.separator"));
        sb.append("    conferenceId: ").append(ToStringHelper.toIndentedString(getConferenceId()))
            .append(System.getProperty("line.separator"));
        sb.append("    inConferenceId: ").append(ToStringHelper.toIndentedString(getInConferenceId()))
            .append(System.getProperty("line.separator"));
        sb.append("    eventData: ").append(ToStringHelper.toIndentedString(getEventData()))
            .append(System.getProperty("line.separator"));
        // Unlike the screen-share requests, this request prints the target id in full rather than
        // masked.
        sb.append("    targetUserId: ").append(ToStringHelper.toIndentedString(targetUserId))
            .append(System.getProperty("line.separator"));
        sb.append("}");
        return sb.toString();
    }
    
}
