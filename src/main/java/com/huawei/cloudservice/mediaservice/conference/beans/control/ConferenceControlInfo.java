/*
 * Snapshot of a conference's control state: a version number, paging data for the attendee list,
 * the conference-wide settings as an InConferenceInfo, and the attendee list itself. All four
 * fields are null until set. ConferenceControlRsp carries one of these. equals and hashCode use
 * all four fields, and toString prints each on a labelled line with nested multi-line output
 * indented.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.control;

import java.util.List;
import java.util.Objects;

/**
 * ConferenceControlInfo
 *
 */
public class ConferenceControlInfo {
  /**
   * 版本号
   */
  public Long versionCode = null;

  /**
   * 与会人员的分页信息
   */
  public QueryPageInfo pageInfo = null;

  /**
   * 与会会议控制信息
   */
  public InConferenceInfo conferenceInfo = null;

  /**
   * 与会人员信息列表
   */
  public List<AttendeeInfo> userList = null;

  /**
   * Null becomes the text "null". Otherwise each platform line separator in the value's text turns
   * into a newline plus four spaces, so the nested pageInfo, conferenceInfo and userList dumps sit
   * indented under their labels.
   */
  private String toIndentedString(Object obj) {
    if (obj == null) {
      return "null";
    }
    return obj.toString().replace(System.getProperty("line.separator"), "\n    ");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || ConferenceControlInfo.class != o.getClass()) {
      return false;
    }
    ConferenceControlInfo conferenceControlInfo = (ConferenceControlInfo) o;
    // conferenceInfo is compared with Objects.equals, and InConferenceInfo does not override
    // equals, so two snapshots match on that field only when they hold the same instance or both
    // hold null. userList follows the List contract of comparing elements one by one in order.
    return Objects.equals(this.versionCode, conferenceControlInfo.versionCode)
        && Objects.equals(this.pageInfo, conferenceControlInfo.pageInfo)
        && Objects.equals(this.conferenceInfo, conferenceControlInfo.conferenceInfo)
        && Objects.equals(this.userList, conferenceControlInfo.userList);
  }

  public InConferenceInfo getConferenceInfo() {
    return conferenceInfo;
  }

  public QueryPageInfo getPageInfo() {
    return pageInfo;
  }

  public List<AttendeeInfo> getUserList() {
    return userList;
  }

  public Long getVersionCode() {
    return versionCode;
  }

  @Override
  public int hashCode() {
    return Objects.hash(versionCode, pageInfo, conferenceInfo, userList);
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

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ConferenceControlInfo {").append(System.getProperty("line.separator"));

    sb.append("    versionCode: ").append(toIndentedString(versionCode)).append(System.getProperty("line.separator"));
    sb.append("    pageInfo: ").append(toIndentedString(pageInfo)).append(System.getProperty("line.separator"));
    sb.append("    conferenceInfo: ").append(toIndentedString(conferenceInfo))
        .append(System.getProperty("line.separator"));
    sb.append("    userList: ").append(toIndentedString(userList)).append(System.getProperty("line.separator"));
    sb.append("}");
    return sb.toString();
  }
}
