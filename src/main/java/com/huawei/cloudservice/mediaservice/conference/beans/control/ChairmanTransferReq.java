/*
 * Holds the request for handing the chairman role to another user: the conference ID, the caller's
 * in-conference ID, event data and the target user ID. All four are public String fields that
 * start as null. Each one can be set through a void setter or through a fluent method that returns
 * this, so a request can be built as new ChairmanTransferReq().conferenceId(a).targetUserId(b).
 * equals and hashCode use exactly these four fields, and nothing from BaseReq takes part. toString
 * prints one labelled line per field, passing each value through toIndentedString.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.control;

import java.util.Objects;

/**
 * ChairmanTransferReq
 *
 */
public class ChairmanTransferReq extends BaseReq {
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
   * 转移的目标用户ID
   */
  public String targetUserId = null;

  /**
   * Returns the text "null" for a null value, so toString never throws on an unset field.
   * Otherwise it swaps every platform line separator for a newline plus four spaces, which nests a
   * multi-line value one level deeper; for example "a\nb" on a Unix JVM becomes "a\n    b".
   */
  private String toIndentedString(Object obj) {
    if (obj == null) {
      return "null";
    }
    return obj.toString().replace(System.getProperty("line.separator"), "\n    ");
  }

  public ChairmanTransferReq conferenceId(String conferenceId) {
    this.conferenceId = conferenceId;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Checks the exact class rather than using instanceof, so a subclass instance never equals a
    // ChairmanTransferReq and equals stays symmetric.
    if (o == null || ChairmanTransferReq.class != o.getClass()) {
      return false;
    }
    ChairmanTransferReq chairmanTransferReq = (ChairmanTransferReq) o;
    return Objects.equals(this.conferenceId, chairmanTransferReq.conferenceId)
        && Objects.equals(this.inConferenceId, chairmanTransferReq.inConferenceId)
        && Objects.equals(this.eventData, chairmanTransferReq.eventData)
        && Objects.equals(this.targetUserId, chairmanTransferReq.targetUserId);
  }

  public ChairmanTransferReq eventData(String eventData) {
    this.eventData = eventData;
    return this;
  }

  public String getConferenceId() {
    return conferenceId;
  }

  public String getEventData() {
    return eventData;
  }

  public String getInConferenceId() {
    return inConferenceId;
  }

  public String getTargetUserId() {
    return targetUserId;
  }

  @Override
  public int hashCode() {
    return Objects.hash(conferenceId, inConferenceId, eventData, targetUserId);
  }

  public ChairmanTransferReq inConferenceId(String inConferenceId) {
    this.inConferenceId = inConferenceId;
    return this;
  }

  public void setConferenceId(String conferenceId) {
    this.conferenceId = conferenceId;
  }

  public void setEventData(String eventData) {
    this.eventData = eventData;
  }

  public void setInConferenceId(String inConferenceId) {
    this.inConferenceId = inConferenceId;
  }

  public void setTargetUserId(String targetUserId) {
    this.targetUserId = targetUserId;
  }

  public ChairmanTransferReq targetUserId(String targetUserId) {
    this.targetUserId = targetUserId;
    return this;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ChairmanTransferReq {").append(System.getProperty("line.separator"));

    sb.append("    conferenceId: ").append(toIndentedString(conferenceId)).append(System.getProperty("line.separator"));
    sb.append("    inConferenceId: ").append(toIndentedString(inConferenceId))
        .append(System.getProperty("line.separator"));
    sb.append("    eventData: ").append(toIndentedString(eventData)).append(System.getProperty("line.separator"));
    sb.append("    targetUserId: ").append(toIndentedString(targetUserId)).append(System.getProperty("line.separator"));
    sb.append("}");
    return sb.toString();
  }
}
