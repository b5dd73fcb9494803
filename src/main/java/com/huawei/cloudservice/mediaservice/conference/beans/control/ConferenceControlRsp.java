/*
 * Response that wraps a ConferenceControlInfo snapshot next to the code and message from
 * BaseCtrlRsp. equals compares the code, the message and the snapshot, the last through
 * ConferenceControlInfo.equals. hashCode mixes the parent's hashCode with the snapshot's hash.
 * toString prints the three values through the inherited toIndentedString.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.control;

import java.util.Objects;

/**
 * ConferenceControlRsp
 *
 */
public class ConferenceControlRsp extends BaseCtrlRsp {
  public ConferenceControlInfo conferenceControlInfo = null;

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Exact class check, so a subclass, or another BaseCtrlRsp type with the same code and
    // message, never compares equal.
    if (o == null || ConferenceControlRsp.class != o.getClass()) {
      return false;
    }
    ConferenceControlRsp conferenceControlRsp = (ConferenceControlRsp) o;
    return Objects.equals(this.getCode(), conferenceControlRsp.getCode())
        && Objects.equals(this.getMessage(), conferenceControlRsp.getMessage())
        && Objects.equals(this.conferenceControlInfo, conferenceControlRsp.conferenceControlInfo);
  }

  public ConferenceControlInfo getConferenceControlInfo() {
    return conferenceControlInfo;
  }

  @Override
  public int hashCode() {
    // A null conferenceControlInfo is allowed here, because Objects.hash treats a null element as
    // 0.
    return Objects.hash(super.hashCode(), conferenceControlInfo);
  }

  public void setConferenceControlInfo(ConferenceControlInfo conferenceControlInfo) {
    this.conferenceControlInfo = conferenceControlInfo;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ConferenceControlRsp {").append(System.getProperty("line.separator"));

    sb.append("    code: ").append(toIndentedString(getCode())).append(System.getProperty("line.separator"));
    sb.append("    message: ").append(toIndentedString(getMessage())).append(System.getProperty("line.separator"));
    sb.append("    conferenceControlInfo: ").append(toIndentedString(conferenceControlInfo))
        .append(System.getProperty("line.separator"));
    sb.append("}");
    return sb.toString();
  }
}
