/*
 * Request carrying an application data string and the list of users it targets, on top of the
 * conference fields inherited from BaseConfControlReq.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.control;

import java.util.List;

import unnamed.TargetUser;

public class NotifyAppDataReq extends BaseConfControlReq {
    public List<TargetUser> targetUsers;
    public String data;

    public String getData() {
        return data;
    }

    public List<TargetUser> getTargetUsers() {
        return targetUsers;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setTargetUsers(List<TargetUser> targetUsers) {
        this.targetUsers = targetUsers;
    }
}
