/*
 * One page of waiting participants, returned with the cursor for the next request; equals and
 * hashCode defer to BaseCtrlRsp.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.control;

import com.huawei.cloudservice.mediaservice.conference.beans.Participant;

import java.util.List;

public class QueryWaitingUserListRsp extends BaseCtrlRsp {
    /**
     * 分页游标
     */
    public String cursor;

    /**
     * 返回参与者列表
     */
    public List<Participant> userList;

    /**
     * Neither cursor nor userList is compared here; the result is whatever the superclass decides.
     */
    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    public String getCursor() {
        return cursor;
    }

    public List<Participant> getUserList() {
        return userList;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public void setUserList(List<Participant> userList) {
        this.userList = userList;
    }
}
