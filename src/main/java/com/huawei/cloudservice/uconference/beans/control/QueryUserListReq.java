/*
 * Holds a paged participant-list query. The two ids name the meeting and the caller, while cursor
 * and pageSize control paging. Each public field has a plain getter and setter, and toString
 * prints only the two ids.
 */
package com.huawei.cloudservice.uconference.beans.control;

import unnamed.ToStringHelper;

/**
 * 查询与会者请求。 此类用于解析前端请求的json。
 */
public class QueryUserListReq {

    /**
     * 会议id
     */
    public String conferenceId = null;

    /**
     * 与会id
     */
    public String inConferenceId = null;

    /**
     * 页签标记，表示查询该标记之后的记录。
     */
    public String cursor;

    /**
     * 指定的每页记录数量。
     */
    public Integer pageSize;

    /**
     * 获取conferenceId。
     * 
     * @return conferenceId 会议id
     */
    public String getConferenceId() {
        return conferenceId;
    }

    /**
     * 设置conferenceId
     *
     * @param conferenceId
     *            新的conferenceId值。
     */
    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    /**
     * 获取inConferenceId。
     * 
     * @return inConferenceId 与会id
     */
    public String getInConferenceId() {
        return inConferenceId;
    }

    /**
     * 设置inConferenceId
     *
     * @param inConferenceId
     *            新的inConferenceId值。
     */
    public void setInConferenceId(String inConferenceId) {
        this.inConferenceId = inConferenceId;
    }

    /**
     * Cursor
     * <p>页签标记，表示查询该标记之后的记录。</p>
     *
     * @return cursor
     */
    public String getCursor() {
        // cursor has no initializer, so it is null when no cursor was given, for example on a
        // first query.
        return cursor;
    }

    /**
     * Cursor
     * <p>页签标记，表示查询该标记之后的记录。</p>
     *
     * @param cursor
     */
    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    /**
     * 指定的每页记录数量。
     *
     * @return pageSize
     */
    public Integer getPageSize() {
        // pageSize is a boxed Integer that is null when unset, so check it before unboxing. No
        // bound is applied here, so 0 or negative values pass through unchanged.
        return pageSize;
    }

    /**
     * 指定的每页记录数量。
     *
     * @param pageSize
     */
    public void setPageSize(Integer pageSize) {
        // The value is stored without validation.
        this.pageSize = pageSize;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // Only conferenceId and inConferenceId are printed, so cursor and pageSize never appear in
        // this output.
        StringBuilder sb = new StringBuilder();
        sb.append("class QueryUserListReq {").append(System.getProperty("line.separator"));
        sb.append("    conferenceId: ").append(ToStringHelper.toIndentedString((Object) conferenceId)).append(System.getProperty("line.separator"));
        sb.append("    inConferenceId: ").append(ToStringHelper.toIndentedString((Object) inConferenceId)).append(System.getProperty("line.separator"));
        sb.append("}");
        return sb.toString();
    }

}
