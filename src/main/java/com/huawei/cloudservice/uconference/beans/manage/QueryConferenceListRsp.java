/*
 * List response whose getter stamps the response-level endTimeFrom onto each ConferenceInformation
 * in conferenceList before returning that same list.
 */
package com.huawei.cloudservice.uconference.beans.manage;

import com.huawei.cloudservice.mediaservice.common.base.BaseRsp;

import java.util.List;

public class QueryConferenceListRsp extends BaseRsp {
    /**
     * 会议集合
     */
    public List<ConferenceInformation> conferenceList;
    
    public Integer cursor;
    
    public long endTimeFrom;

    public List<ConferenceInformation> getConferenceInfo() {
        // A null list is returned as null, and a null element would throw NullPointerException in
        // the loop. The stamp happens on every call, so a new endTimeFrom reaches the entries only
        // at the next call.
        if (conferenceList != null) {
            for (ConferenceInformation conferenceInformation : conferenceList) {
                conferenceInformation.setEndTimeFrom(endTimeFrom);
            }
        }
        return conferenceList;
    }

    public Integer getCursor() {
        return cursor;
    }

    public long getEndTimeFrom() {
        return endTimeFrom;
    }

    public void setConferenceInfo(List<ConferenceInformation> conferenceInfo) {
        this.conferenceList = conferenceInfo;
    }

    public void setCursor(Integer cursor) {
        this.cursor = cursor;
    }

    public void setEndTimeFrom(long endTimeFrom) {
        this.endTimeFrom = endTimeFrom;
    }

}
