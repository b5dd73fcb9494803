/*
 * Response to ending a conference. It adds the end timestamp, the duration and the number of
 * attendees who joined to the code and message from BaseCtrlRsp. The three numbers are primitives,
 * so unset values read as 0. equals compares the code, the message and all three numbers, and
 * hashCode combines the parent's hashCode with them. It defines no toString of its own.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.control;

import java.util.Objects;

/**
 * EndConferenceRsp
 *
 */
public class EndConferenceRsp extends BaseCtrlRsp {
  /**
   * 会议结束时间戳
   */
  public long endTime;

  /**
   * 会议时长
   */
  public int duration;

  /**
   * 会议接入人数
   */
  public int accessNum;

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Exact class check, so only EndConferenceRsp instances can match.
    if (o == null || EndConferenceRsp.class != o.getClass()) {
      return false;
    }
    EndConferenceRsp endConferenceRsp = (EndConferenceRsp) o;
    return Objects.equals(this.getCode(), endConferenceRsp.getCode())
        && Objects.equals(this.getMessage(), endConferenceRsp.getMessage())
        && Objects.equals(this.endTime, endConferenceRsp.endTime)
        && Objects.equals(this.accessNum, endConferenceRsp.accessNum)
        && Objects.equals(this.duration, endConferenceRsp.duration);
  }

  public int getAccessNum() {
    return accessNum;
  }

  public int getDuration() {
    return duration;
  }

  public long getEndTime() {
    return endTime;
  }

  @Override
  public int hashCode() {
    return Objects.hash(super.hashCode(), endTime, duration, accessNum);
  }

  public void setAccessNum(int accessNum) {
    this.accessNum = accessNum;
  }

  public void setDuration(int duration) {
    this.duration = duration;
  }

  public void setEndTime(long endTime) {
    this.endTime = endTime;
  }
}
