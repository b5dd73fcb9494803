/*
 * Request to extend a conference by extentTime, also carrying the conference ID, in-conference ID
 * and event data. Every field is public and starts as null, and the class extends no base class,
 * so all four fields live here. Each field has a plain setter and a fluent variant that returns
 * this, so a request can be built in one chained expression. There is no equals or hashCode, so
 * instances compare by identity. toString passes each field to ToStringHelper.toIndentedString and
 * prints one labelled line per field.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.control;

import unnamed.ToStringHelper;

/**
 * ExtendConferenceReq
 *
 */
public class ExtendConferenceReq {
  /**
   * 会议ID
   */
  public String conferenceId = null;

  /**
   * 入会ID
   */
  public String inConferenceId = null;

  /**
   * 事件数据
   */
  public String eventData = null;

  /**
   * 延长时间
   */
  public Integer extentTime = null;

  public ExtendConferenceReq conferenceId(String conferenceId) {
    this.conferenceId = conferenceId;
    return this;
  }

  public ExtendConferenceReq eventData(String eventData) {
    this.eventData = eventData;
    return this;
  }

  /**
   * extentTime is an Integer, so null stays distinguishable from 0 while the request is built. The
   * value is stored as given, with no range check.
   */
  public ExtendConferenceReq extentTime(Integer extentTime) {
    this.extentTime = extentTime;
    return this;
  }

  public String getConferenceId() {
    return conferenceId;
  }

  public String getEventData() {
    return eventData;
  }

  public Integer getExtentTime() {
    return extentTime;
  }

  public String getInConferenceId() {
    return inConferenceId;
  }

  public ExtendConferenceReq inConferenceId(String inConferenceId) {
    this.inConferenceId = inConferenceId;
    return this;
  }

  public void setConferenceId(String conferenceId) {
    this.conferenceId = conferenceId;
  }

  public void setEventData(String eventData) {
    this.eventData = eventData;
  }

  public void setExtentTime(Integer extentTime) {
    this.extentTime = extentTime;
  }

  public void setInConferenceId(String inConferenceId) {
    this.inConferenceId = inConferenceId;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ExtendConferenceReq {").append(System.getProperty("line.separator"));

    sb.append("    conferenceId: ").append(ToStringHelper.toIndentedString((Object) conferenceId))
        .append(System.getProperty("line.separator"));
    sb.append("    inConferenceId: ").append(ToStringHelper.toIndentedString((Object) inConferenceId))
        .append(System.getProperty("line.separator"));
    sb.append("    eventData: ").append(ToStringHelper.toIndentedString((Object) eventData))
        .append(System.getProperty("line.separator"));
    sb.append("    extentTime: ").append(ToStringHelper.toIndentedString(extentTime))
        .append(System.getProperty("line.separator"));
    sb.append("}");
    return sb.toString();
  }
}
