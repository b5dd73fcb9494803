/*
 * Invitation request carrying the conference ID, the in-conference ID, event data and a list of
 * participants to invite. Fields are set with fluent methods that return this, with bean setters,
 * or with addUserItem, which builds the list one participant at a time. toString prints all four
 * fields, and there is no equals or hashCode.
 */
package com.huawei.cloudservice.uconference.beans.control;

import unnamed.ToStringHelper;
import common.util.text.helper.TextBuilder;

import com.huawei.cloudservice.uconference.beans.manage.Participant;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请与会人加入会议
 */
public class InvitationConfReq {
    /**
     * 会议号
     */
    public String conferenceId = null;

    /**
     * 与会ID
     */
    public String inConferenceId = null;

    /**
     * 事件数据
     */
    public String eventData = null;

    /**
     * 被邀请用户列表
     */
    public List<Participant> users = null;

    /**
     * Creates an ArrayList on first use, so new InvitationConfReq().addUserItem(a).addUserItem(b)
     * yields users [a, b]. A null participant is stored as a null element, and duplicates are
     * kept.
     */
    public InvitationConfReq addUserItem(Participant participant) {
        if (this.users == null) {
            this.users = new ArrayList<>();
        }
        // If users was set to a list the caller still holds, the participant is added to that same
        // list. An unmodifiable list makes add throw UnsupportedOperationException.
        this.users.add(participant);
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
        return this.conferenceId;
    }

    public String getEventData() {
        return this.eventData;
    }

    public String getInConferenceId() {
        return this.inConferenceId;
    }

    public List<Participant> getUsers() {
        return this.users;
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

    /**
     * Replaces the whole list, and null is allowed; after a null, the next addUserItem starts a
     * new list.
     */
    public void setUsers(List<Participant> users) {
        this.users = users;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        TextBuilder.appendHeader("line.separator", TextBuilder.start("class InvitationConfReq {"), builder, "    conferenceId: ");
        builder.append(ToStringHelper.toIndentedString((Object) this.conferenceId));
        TextBuilder.appendLine("line.separator", builder, builder, "    inConferenceId: ");
        builder.append(ToStringHelper.toIndentedString((Object) this.inConferenceId));
        TextBuilder.appendLine("line.separator", builder, builder, "    eventData: ");
        builder.append(ToStringHelper.toIndentedString((Object) this.eventData));
        TextBuilder.appendLine("line.separator", builder, builder, "    users: ");
        // The list goes in uncast, unlike the String fields above it.
        builder.append(ToStringHelper.toIndentedString(this.users));
        return TextBuilder.finish("line.separator", builder, builder, "}");
    }

    public InvitationConfReq users(List<Participant> users) {
        this.users = users;
        return this;
    }
}
