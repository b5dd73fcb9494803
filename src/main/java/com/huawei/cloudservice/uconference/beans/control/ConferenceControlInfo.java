/*
 * Query result for conference control: a version code, paging info, the conference state and the
 * attendee list, all null until set. equals and hashCode cover the same four fields, and toString
 * prints them in that order with nested values indented.
 */
package com.huawei.cloudservice.uconference.beans.control;

import common.util.text.helper.TextBuilder;

import java.util.List;
import java.util.Objects;

/**
 * 会议控制查询响应参数
 */
public class ConferenceControlInfo {
    /**
     * 版本号
     */
    public Long versionCode = null;

    /**
     * 分页信息
     */
    public QueryPageInfo pageInfo = null;

    /**
     * 与会信息
     */
    public InConferenceInfo conferenceInfo = null;

    /**
     * 与会者列表
     */
    public List<AttendeeInfo> userList = null;

    /**
     * Null becomes the text "null". Otherwise, line separators in the nested value's own toString
     * are replaced by a newline and four spaces, so the userList or conferenceInfo output lines up
     * under its label.
     */
    private String toIndentedString(Object value) {
        return value == null ? "null" : value.toString().replace(System.getProperty("line.separator"), "\n    ");
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && ConferenceControlInfo.class == o.getClass()) {
            ConferenceControlInfo other = (ConferenceControlInfo) o;
            // conferenceInfo is compared with Objects.equals, and InConferenceInfo defines no
            // equals, so two results holding separate but identical InConferenceInfo objects are
            // unequal. userList uses List.equals, which compares element by element and is order
            // sensitive.
            return !Objects.equals(this.versionCode, other.versionCode) ? false : (!Objects.equals(this.pageInfo, other.pageInfo) ? false : (!Objects.equals(this.conferenceInfo, other.conferenceInfo) ? false : Objects.equals(this.userList, other.userList)));
        } else {
            return false;
        }
    }

    public InConferenceInfo getConferenceInfo() {
        return this.conferenceInfo;
    }

    public QueryPageInfo getPageInfo() {
        return this.pageInfo;
    }

    public List<AttendeeInfo> getUserList() {
        return this.userList;
    }

    public Long getVersionCode() {
        return this.versionCode;
    }

    public int hashCode() {
        // Uses the same fields as equals; a null list or member hashes as 0 inside Objects.hash.
        return Objects.hash(this.versionCode, this.pageInfo, this.conferenceInfo, this.userList);
    }

    public void setConferenceInfo(InConferenceInfo conferenceInfo) {
        this.conferenceInfo = conferenceInfo;
    }

    public void setPageInfo(QueryPageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public void setUserList(List<AttendeeInfo> userList) {
        this.userList = userList;
    }

    public void setVersionCode(Long versionCode) {
        this.versionCode = versionCode;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        TextBuilder.appendHeader("line.separator", TextBuilder.start("class ConferenceControlInfo {"), builder, "    versionCode: ");
        builder.append(this.toIndentedString(this.versionCode));
        TextBuilder.appendLine("line.separator", builder, builder, "    pageInfo: ");
        builder.append(this.toIndentedString(this.pageInfo));
        TextBuilder.appendLine("line.separator", builder, builder, "    conferenceInfo: ");
        builder.append(this.toIndentedString(this.conferenceInfo));
        TextBuilder.appendLine("line.separator", builder, builder, "    userList: ");
        builder.append(this.toIndentedString(this.userList));
        return TextBuilder.finish("line.separator", builder, builder, "}");
    }
}
