/*
 * Response body for a conference list query, carrying one page of conference entries, a paging
 * cursor and an end-time bound that is copied into each entry when the list is read.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.manage;

import com.huawei.cloudservice.mediaservice.common.base.BaseRsp;

import java.util.List;

public class QueryConferenceListRsp extends BaseRsp {
    public List<ConferenceInformation> conferenceList;

    public Integer cursor;

    public long endTimeFrom;

    /**
     * Each call writes the response-level endTimeFrom into every listed conference and then
     * returns that same list, so the entries hold the value current at call time. A null list is
     * returned as null and nothing is written.
     */
    public List<ConferenceInformation> getConferenceInfo() {
        if (conferenceList != null) {
            for (ConferenceInformation conference : conferenceList) {
                conference.setEndTimeFrom(endTimeFrom);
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
