/*
 * Request naming one conference by conferenceId; everything else comes from ReqBean, and the id is
 * stored unchecked, null included.
 */
package com.huawei.cloudservice.uconference.beans.manage;

import com.huawei.cloudservice.uconference.beans.base.ReqBean;

public class DeleteConferenceReq extends ReqBean {
    public String conferenceId;

    public String getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }
}
