/*
 * Carries a request about one target user. The conference id, in-conference id and event data are
 * declared in this class rather than inherited, because it extends no base class. All four fields
 * start as null and are public, so they can be filled by setters or by direct writes. toString
 * prints each of them, including the target id, one per line.
 */
package com.huawei.cloudservice.uconference.beans.control;

import unnamed.ToStringHelper;

public class UserHandsReq
{
    /**
     * Declared here rather than inherited, so this class is not a BaseConfControlReq and cannot be
     * passed where that type is required.
     */
    public String conferenceId = null;
    
    public String inConferenceId = null;
    
    public String eventData = null;
    
    public String targetUserId = null;
    
    public String getConferenceId()
    {
        return conferenceId;
    }
    
    public String getEventData()
    {
        return eventData;
    }
    
    public String getInConferenceId()
    {
        return inConferenceId;
    }
    
    public String getTargetUserId()
    {
        return targetUserId;
    }
    
    public void setConferenceId(String conferenceId)
    {
        this.conferenceId = conferenceId;
    }
    
    public void setEventData(String eventData)
    {
        this.eventData = eventData;
    }
    
    public void setInConferenceId(String inConferenceId)
    {
        this.inConferenceId = inConferenceId;
    }
    
    public void setTargetUserId(String targetUserId)
    {
        this.targetUserId = targetUserId;
    }
    
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("class UserHandsReq {").append(System.getProperty("line.separator"));
        // Fields are printed in declaration order, and each goes through
        // ToStringHelper.toIndentedString followed by the platform line separator.
        sb.append("    conferenceId: ").append(ToStringHelper.toIndentedString(conferenceId)).append(System.getProperty("line.separator"));
        sb.append("    inConferenceId: ").append(ToStringHelper.toIndentedString(inConferenceId)).append(System.getProperty("line.separator"));
        sb.append("    eventData: ").append(ToStringHelper.toIndentedString(eventData))
            .append(System.getProperty("line.separator"));
        sb.append("    targetUserId: ").append(ToStringHelper.toIndentedString(targetUserId)).append(System.getProperty("line.separator"));
        sb.append("}");
        return sb.toString();
    }
}
