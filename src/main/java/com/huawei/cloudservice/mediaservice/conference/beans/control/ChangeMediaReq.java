/*
 * Request body for changing a user's media state. It adds a target user ID and an int mediaState
 * to the conference, in-conference and event data fields, which it reads through
 * BaseConfControlReq's getters. It has only plain getters and setters plus toString, with no
 * equals or hashCode, so two instances are equal only when they are the same object.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.control;

import unnamed.ToStringHelper;

/**
 * 改变媒体状态请求体
 *
 */
public class ChangeMediaReq extends BaseConfControlReq {
  public String targetUserId = null;
  public int mediaState;

  public int getMediaState() {
    return mediaState;
  }

  public String getTargetUserId() {
    return targetUserId;
  }

  public void setMediaState(int mediaState) {
    this.mediaState = mediaState;
  }

  public void setTargetUserId(String targetUserId) {
    this.targetUserId = targetUserId;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ChangeMediaReq {").append(System.getProperty("line.separator"));

    sb.append("    conferenceId: ").append(ToStringHelper.toIndentedString((Object) getConferenceId()))
        .append(System.getProperty("line.separator"));
    sb.append("    inConferenceId: ").append(ToStringHelper.toIndentedString((Object) getInConferenceId()))
        .append(System.getProperty("line.separator"));
    sb.append("    eventData: ").append(ToStringHelper.toIndentedString((Object) getEventData()))
        .append(System.getProperty("line.separator"));
    sb.append("    targetUserId: ").append(ToStringHelper.toIndentedString((Object) targetUserId))
        .append(System.getProperty("line.separator"));
    // mediaState is a primitive, so it is boxed before printing and shows 0 when it was never set.
    sb.append("    mediaState: ").append(ToStringHelper.toIndentedString(Integer.valueOf(mediaState)))
        .append(System.getProperty("line.separator"));
    sb.append("}");
    return sb.toString();
  }
}
