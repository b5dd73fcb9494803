/*
 * One page of the member query result: a cursor, total user and device counts, and the user list.
 * equals and hashCode are left to BaseCtrlRsp.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.control;

import java.util.List;

/**
 * 查询在会成员列表
 *
 */
public class QueryUserListRsp extends BaseCtrlRsp {

    public String cursor;
    /**
     * Both counts are boxed and null until set, so callers reading them as int must check for null
     * first.
     */
    public Integer totalUserCount;
    public Integer totalUserDeviceCount;
    public List<AttendeeInfo> userList = null;

    /**
     * Only the superclass comparison applies; the cursor, counts and list declared here are not
     * compared.
     */
    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    public String getCursor() {
        return cursor;
    }

    public Integer getTotalUserCount() {
        return totalUserCount;
    }

    public Integer getTotalUserDeviceCount() {
        return totalUserDeviceCount;
    }

    public List<AttendeeInfo> getUserList() {
        return userList;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public void setTotalUserCount(Integer totalUserCount) {
        this.totalUserCount = totalUserCount;
    }

    public void setTotalUserDeviceCount(Integer totalUserDeviceCount) {
        this.totalUserDeviceCount = totalUserDeviceCount;
    }

    public void setUserList(List<AttendeeInfo> userList) {
        this.userList = userList;
    }
}
