/*
 * Request pairing a conferenceId with an access code and an Integer roleType; all three start null
 * and are stored without any check that the code fits the role.
 */
package com.huawei.cloudservice.uconference.beans.manage;

import com.huawei.cloudservice.uconference.beans.base.ReqBean;

public class QueryConferenceByCodeReq extends ReqBean {
    public String conferenceId;
    
    public String accessCode;
    
    public Integer roleType;

    public String getAccessCode() {
        return accessCode;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public Integer getRoleType() {
        return roleType;
    }

    public void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public void setRoleType(Integer roleType) {
        this.roleType = roleType;
    }
}
