/*
 * Request that looks up a conference by an access code together with a conference id. Both fields
 * are plain strings, stored and returned unchanged.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.manage;

import com.huawei.cloudservice.mediaservice.conference.beans.control.BaseReq;

public class QueryConferenceByCodeReq extends BaseReq {
    public String accessCode;
    public String conferenceId;

    public String getAccessCode() {
        return this.accessCode;
    }

    public String getConferenceId() {
        return this.conferenceId;
    }

    public void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }
}
