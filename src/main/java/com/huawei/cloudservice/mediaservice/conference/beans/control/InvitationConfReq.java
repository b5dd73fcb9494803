/*
 * Request to invite a list of participants into a conference, together with the conference ID, the
 * in-conference ID and event data. The user list can be given whole through setUsers or users, or
 * built one entry at a time through addUserItem, which creates the list on first use. The fluent
 * methods return this, so calls chain. There is no equals or hashCode, and toString prints each
 * field on a labelled line.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.control;

import com.huawei.cloudservice.mediaservice.conference.beans.Participant;

import java.util.ArrayList;
import java.util.List;

import unnamed.ToStringHelper;

/**
 * InvitationConfReq
 *
 */
public class InvitationConfReq {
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
   * 邀请的人员列表
   */
  public List<Participant> users = null;

  /**
   * Creates an ArrayList only while users is still null, then appends the item; for example, two
   * calls on a fresh request leave a two-element list in call order. If users came from setUsers
   * or users, the item is added to that same list, which the caller also holds. Adding to an
   * unmodifiable list throws UnsupportedOperationException. The created ArrayList accepts
   * duplicates and null items as given.
   */
  public InvitationConfReq addUserItem(Participant userItem) {
    if (this.users == null) {
      this.users = new ArrayList<>();
    }
    this.users.add(userItem);
    return this;
  }

  public InvitationConfReq conferenceId(String conferenceId) {
    this.conferenceId = conferenceId;
    return this;
  }

  public InvitationConfReq eventData(String eventData) {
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

  public List<Participant> getUsers() {
    return users;
  }

  public InvitationConfReq inConferenceId(String inConferenceId) {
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

  public void setUsers(List<Participant> users) {
    this.users = users;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class InvitationConfReq {").append(System.getProperty("line.separator"));

    sb.append("    conferenceId: ").append(ToStringHelper.toIndentedString((Object) conferenceId))
        .append(System.getProperty("line.separator"));
    sb.append("    inConferenceId: ").append(ToStringHelper.toIndentedString((Object) inConferenceId))
        .append(System.getProperty("line.separator"));
    sb.append("    eventData: ").append(ToStringHelper.toIndentedString((Object) eventData))
        .append(System.getProperty("line.separator"));
    sb.append("    users: ").append(ToStringHelper.toIndentedString((Object) users))
        .append(System.getProperty("line.separator"));
    sb.append("}");
    return sb.toString();
  }

  public InvitationConfReq users(List<Participant> users) {
    this.users = users;
    return this;
  }
}
