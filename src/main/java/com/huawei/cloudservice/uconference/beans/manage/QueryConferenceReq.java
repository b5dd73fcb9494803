/*
 * Request naming a single conference by conferenceId, stored unchecked; all other request data
 * comes from ReqBean.
 */
package com.huawei.cloudservice.uconference.beans.manage;

import com.huawei.cloudservice.uconference.beans.base.ReqBean;

public class QueryConferenceReq extends ReqBean {
    public String conferenceId;

    public String getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }
    
    
}
