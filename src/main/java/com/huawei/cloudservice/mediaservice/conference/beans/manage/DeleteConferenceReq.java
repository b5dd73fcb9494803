/*
 * Request that names the conference to delete by its id, on top of the base request fields.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.manage;

import com.huawei.cloudservice.mediaservice.conference.beans.control.BaseReq;

public class DeleteConferenceReq extends BaseReq {
    public String conferenceId;

    public String getConferenceId() {
        return this.conferenceId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }
}
