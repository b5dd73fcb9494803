/*
 * Request to join a conference. It carries the conference number, terminal type, nickname, join
 * password, site ID, media UID and role, whether the mic and camera may be turned on, and a device
 * public key, all null until set. Besides the plain setters, fluent methods return this for
 * chaining; two of them are named differently from their field, alias for nickname and mute for
 * enableMic. The Boolean getters isEnableMic and isEnableCamera return the boxed value, so callers
 * that unbox them must handle null. There is no equals or hashCode.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.control;

import unnamed.ToStringHelper;

/**
 * JoinConferenceReq
 *
 */
public class JoinConferenceReq {
  /**
   * 会议号
   */
  public String conferenceId = null;

  /**
   * 终端类型
   */
  public Integer terminalType = null;

  /**
   * 昵称
   */
  public String nickname = null;

  /**
   * 加入会议时使用的密码
   */
  public String code = null;

  /**
   * Site ID
   */
  public String siteId = null;

  /**
   * 是否允许开启麦克风
   */
  public Boolean enableMic = null;

  /**
   * 媒体UID
   */
  public Integer mediaUid = null;

  /**
   * 是否允许开启摄像头
   */
  public Boolean enableCamera = null;

  /**
   * 媒体角色
   */
  public Integer mediaRole = null;

  /**
   * Written only by the plain setter; there is no fluent variant for this field.
   */
  public String devicePublicKey = null;

  /**
   * Sets nickname, the same field setNickname writes; toString prints it under the label alias.
   */
  public JoinConferenceReq alias(String nickname) {
    this.nickname = nickname;
    return this;
  }

  public JoinConferenceReq code(String code) {
    this.code = code;
    return this;
  }

  public JoinConferenceReq conferenceId(String conferenceId) {
    this.conferenceId = conferenceId;
    return this;
  }

  public JoinConferenceReq enableCamera(Boolean enableCamera) {
    this.enableCamera = enableCamera;
    return this;
  }

  public String getCode() {
    return code;
  }

  public String getConferenceId() {
    return conferenceId;
  }

  public String getDevicePublicKey() {
    return devicePublicKey;
  }

  public Integer getMediaRole() {
    return mediaRole;
  }

  public Integer getMediaUid() {
    return mediaUid;
  }

  public String getNickname() {
    return nickname;
  }

  public String getSiteId() {
    return siteId;
  }

  public Integer getTerminalType() {
    return terminalType;
  }

  public Boolean isEnableCamera() {
    return enableCamera;
  }

  public Boolean isEnableMic() {
    return enableMic;
  }

  /**
   * Stores the argument in enableMic unchanged: mute(true) leaves enableMic true, and mute(false)
   * leaves it false.
   */
  public JoinConferenceReq mute(Boolean enableMic) {
    this.enableMic = enableMic;
    return this;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setConferenceId(String conferenceId) {
    this.conferenceId = conferenceId;
  }

  public void setDevicePublicKey(String devicePublicKey) {
    this.devicePublicKey = devicePublicKey;
  }

  public void setEnableCamera(Boolean enableCamera) {
    this.enableCamera = enableCamera;
  }

  public void setEnableMic(Boolean enableMic) {
    this.enableMic = enableMic;
  }

  public void setMediaRole(Integer mediaRole) {
    this.mediaRole = mediaRole;
  }

  public void setMediaUid(Integer mediaUid) {
    this.mediaUid = mediaUid;
  }

  public void setNickname(String nickname) {
    this.nickname = nickname;
  }

  public void setSiteId(String siteId) {
    this.siteId = siteId;
  }

  public void setTerminalType(Integer terminalType) {
    this.terminalType = terminalType;
  }

  public JoinConferenceReq terminalType(Integer terminalType) {
    this.terminalType = terminalType;
    return this;
  }

  /**
   * Prints seven fields, one labelled line each; siteId, mediaUid and devicePublicKey are not part
   * of the output.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class JoinConferenceReq {").append(System.getProperty("line.separator"));

    sb.append("    conferenceId: ").append(ToStringHelper.toIndentedString((Object) conferenceId))
        .append(System.getProperty("line.separator"));
    sb.append("    terminalType: ").append(ToStringHelper.toIndentedString(terminalType))
        .append(System.getProperty("line.separator"));
    sb.append("    alias: ").append(ToStringHelper.toIndentedString((Object) nickname))
        .append(System.getProperty("line.separator"));
    sb.append("    code: ").append(ToStringHelper.toIndentedString((Object) code))
        .append(System.getProperty("line.separator"));
    // enableMic and enableCamera are Booleans here, while InConferenceInfo keeps its flags as
    // Integers.
    sb.append("    enableMic: ").append(ToStringHelper.toIndentedString(enableMic))
        .append(System.getProperty("line.separator"));
    sb.append("    enableCamera: ").append(ToStringHelper.toIndentedString(enableCamera))
        .append(System.getProperty("line.separator"));
    sb.append("    mediaRole: ").append(ToStringHelper.toIndentedString(mediaRole))
        .append(System.getProperty("line.separator"));
    sb.append("}");
    return sb.toString();
  }
}
