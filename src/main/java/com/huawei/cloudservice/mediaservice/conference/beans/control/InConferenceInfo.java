/*
 * Holds a conference's control settings: the conference and in-conference IDs; the mic, camera,
 * lock, screen-lock, state and share flags as Integers; and the chairman and screen-locking user
 * IDs. All ten fields are public and start as null, so an unset flag reads as null rather than 0.
 * clone copies another instance's values into this one, so a held reference can be refreshed
 * without being replaced. The class does not override equals or hashCode, so ConferenceControlInfo
 * compares it by identity. toString prints each field on a labelled line.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.control;

import unnamed.ToStringHelper;

/**
 * InConferenceInfo
 *
 */
public class InConferenceInfo {
  /**
   * 会议ID
   */
  public String conferenceId = null;

  /**
   * 入会ID
   */
  public String inConferenceId = null;

  /**
   * 是否允许发言或静音
   */
  public Integer enableMic = null;

  /**
   * 是否允许开启摄像头或关闭
   */
  public Integer enableCamera = null;

  /**
   * 是否锁定会议
   */
  public Integer lock = null;

  /**
   * 是否锁定与会人员屏幕
   */
  public Integer lockScreen = null;

  /**
   * 入会成员状态
   */
  public Integer state = null;

  /**
   * 主席ID
   */
  public String chairmanId = null;

  /**
   * 锁屏用户ID
   */
  public String lockUser = null;

  /**
   * 标志当前会议所有媒体资源是否都要共享
   */
  public Integer allShare = null;

  /**
   * Overloads rather than overrides Object.clone, because it takes a parameter. It writes the
   * source's ten field values into this object and returns nothing. Each value is a String or an
   * Integer, which cannot change, so sharing the references leaves the two objects independent
   * afterwards. A null argument throws NullPointerException at the first read, before any field is
   * written. A field added to the class must also be copied here, or it keeps its old value after
   * a copy.
   */
  public void clone(InConferenceInfo conferenceInfo) {
    this.conferenceId = conferenceInfo.conferenceId;
    this.inConferenceId = conferenceInfo.inConferenceId;
    this.enableMic = conferenceInfo.enableMic;
    this.enableCamera = conferenceInfo.enableCamera;
    this.lock = conferenceInfo.lock;
    this.lockScreen = conferenceInfo.lockScreen;
    this.state = conferenceInfo.state;
    this.chairmanId = conferenceInfo.chairmanId;
    this.lockUser = conferenceInfo.lockUser;
    this.allShare = conferenceInfo.allShare;
  }

  public Integer getAllShare() {
    return allShare;
  }

  public String getChairmanId() {
    return chairmanId;
  }

  public String getConferenceId() {
    return conferenceId;
  }

  public Integer getEnableCamera() {
    return enableCamera;
  }

  public Integer getEnableMic() {
    return enableMic;
  }

  public String getInConferenceId() {
    return inConferenceId;
  }

  public Integer getLock() {
    return lock;
  }

  public Integer getLockScreen() {
    return lockScreen;
  }

  public String getLockUser() {
    return lockUser;
  }

  public Integer getState() {
    return state;
  }

  public void setAllShare(Integer allShare) {
    this.allShare = allShare;
  }

  public void setChairmanId(String chairmanId) {
    this.chairmanId = chairmanId;
  }

  public void setConferenceId(String conferenceId) {
    this.conferenceId = conferenceId;
  }

  public void setEnableCamera(Integer enableCamera) {
    this.enableCamera = enableCamera;
  }

  public void setEnableMic(Integer enableMic) {
    this.enableMic = enableMic;
  }

  public void setInConferenceId(String inConferenceId) {
    this.inConferenceId = inConferenceId;
  }

  public void setLock(Integer lock) {
    this.lock = lock;
  }

  public void setLockScreen(Integer lockScreen) {
    this.lockScreen = lockScreen;
  }

  public void setLockUser(String lockUser) {
    this.lockUser = lockUser;
  }

  public void setState(Integer state) {
    this.state = state;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class InConferenceInfo {").append(System.getProperty("line.separator"));

    sb.append("    conferenceId: ").append(ToStringHelper.toIndentedString((Object) conferenceId))
        .append(System.getProperty("line.separator"));
    sb.append("    inConferenceId: ").append(ToStringHelper.toIndentedString((Object) inConferenceId))
        .append(System.getProperty("line.separator"));
    sb.append("    enableMic: ").append(ToStringHelper.toIndentedString(enableMic))
        .append(System.getProperty("line.separator"));
    sb.append("    enableCamera: ").append(ToStringHelper.toIndentedString(enableCamera))
        .append(System.getProperty("line.separator"));
    sb.append("    lock: ").append(ToStringHelper.toIndentedString(lock)).append(System.getProperty("line.separator"));
    sb.append("    lockScreen: ").append(ToStringHelper.toIndentedString(lockScreen))
        .append(System.getProperty("line.separator"));
    sb.append("    state: ").append(ToStringHelper.toIndentedString(state)).append(System.getProperty("line.separator"));
    sb.append("    chairmanId: ").append(ToStringHelper.toIndentedString((Object) chairmanId))
        .append(System.getProperty("line.separator"));
    sb.append("    lockUser: ").append(ToStringHelper.toIndentedString((Object) lockUser))
        .append(System.getProperty("line.separator"));
    sb.append("    allShare: ").append(ToStringHelper.toIndentedString(allShare))
        .append(System.getProperty("line.separator"));
    sb.append("}");
    return sb.toString();
  }
}
