/*
 * Holds an UnhandsReq: the inherited conference control fields plus the id of the user it acts on.
 * That id is null until set, and toString lists all of them.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.control;

import unnamed.ToStringHelper;

/**
 * Unlike the screen-share requests, targetUserId here defaults to null rather than "", so callers
 * must handle a null target.
 */
public class UnhandsReq extends BaseConfControlReq {

    /**
     * 要需要操作的用户id
     */
    public String targetUserId = null;

    public String getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    @Override
    public String toString()  {
        StringBuilder sb = new StringBuilder();
        sb.append("class UnhandsReq {").append(System.getProperty("line.separator"));
        // There is no masked userId line here, and targetUserId is printed through ToStringHelper
        // along with the three inherited fields.
        sb.append("    conferenceId: ").append(ToStringHelper.toIndentedString((Object) getConferenceId())).append(System.getProperty("line.separator"))
                .append("    inConferenceId: ").append(ToStringHelper.toIndentedString((Object) getInConferenceId())).append(System.getProperty("line.separator"))
                .append("    eventData: ").append(ToStringHelper.toIndentedString((Object) getEventData())).append(System.getProperty("line.separator"))
                .append("    targetUserId: ").append(ToStringHelper.toIndentedString((Object) targetUserId)).append(System.getProperty("line.separator"));
        sb.append("}");
        return sb.toString();
    }
}
