/*
 * Holds one page of a participant-list result on top of the BaseCtrlRsp fields. It carries the
 * attendee list, a cursor and two totals. All four fields start null and are filled through the
 * setters.
 */
package com.huawei.cloudservice.uconference.beans.control;

import com.huawei.cloudservice.mediaservice.conference.beans.control.BaseCtrlRsp;

import java.util.List;

/**
 * 查询与会者响应。
 */
public class QueryUserListRsp extends BaseCtrlRsp {

    /**
     * 后台提供的人员信息列表
     */
    public List<AttendeeInfo> userList = null;

    /**
     * 页签标记，表示查询该标记之后的记录
     */
    public String cursor;

    /**
     * 查询人员总数
     */
    public Integer totalUserCount;

    /**
     * 当前会议用户总数，包含设备数
     */
    public Integer totalUserDeviceCount;

    /**
     * 获取userList。
     * 
     * @return userList 后台提供的人员信息列表
     */
    public List<AttendeeInfo> getUserList() {
        // Returns null, not an empty list, when nothing was set.
        return userList;
    }

    /**
     * 设置userList
     *
     * @param userList
     *            新的userList值。
     */
    public void setUserList(List<AttendeeInfo> userList) {
        // Only the reference is stored, so later changes to the caller's list show through
        // getUserList.
        this.userList = userList;
    }

    /**
     * Cursor
     * <p>页签标记，表示查询该标记之后的记录</p>
     *
     * @return cursor
     */
    public String getCursor() {
        return cursor;
    }

    /**
     * Cursor
     * <p>页签标记，表示查询该标记之后的记录</p>
     *
     * @param cursor
     */
    public void setCursor(String cursor) {
        // Null is stored as given.
        this.cursor = cursor;
    }

    /**
     * 查询人员总数
     *
     * @return totalUserCount
     */
    public Integer getTotalUserCount() {
        // This is a boxed Integer and may be null; unboxing it into an int would throw
        // NullPointerException.
        return totalUserCount;
    }

    /**
     * 查询人员总数
     *
     * @param totalUserCount
     */
    public void setTotalUserCount(Integer totalUserCount) {
        this.totalUserCount = totalUserCount;
    }

    /**
     * 当前会议用户总数，包含设备数
     *
     * @return totalUserDeviceCount
     */
    public Integer getTotalUserDeviceCount() {
        // Also nullable, and kept apart from totalUserCount; neither count is derived from the
        // other or from userList.size().
        return totalUserDeviceCount;
    }

    /**
     * 当前会议用户总数，包含设备数
     *
     * @param totalUserDeviceCount
     */
    public void setTotalUserDeviceCount(Integer totalUserDeviceCount) {
        this.totalUserDeviceCount = totalUserDeviceCount;
    }
}
