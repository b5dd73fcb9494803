/*
 * Request body carrying a conference ID, an in-conference ID, event data and a target user ID,
 * each a public String that starts null. Fields can be set directly, through bean setters, or
 * through fluent methods that return this for chaining, such as new
 * ChairmanTransferReq().conferenceId(a).targetUserId(b). equals and hashCode use the same four
 * fields, so equal objects hash alike, and toString lists the fields in that order.
 */
package com.huawei.cloudservice.uconference.beans.control;

import common.util.text.helper.TextBuilder;

import java.util.Objects;

/**
 * 主席转移
 */
public class ChairmanTransferReq extends BaseReq {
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
     * 被转移主席的与会ID
     */
    public String targetUserId = null;

    /**
     * Returns the literal "null" for a null value. Otherwise each platform line separator in the
     * value's text becomes a newline plus four spaces, so a multi-line nested value stays indented
     * under its label.
     */
    private String toIndentedString(Object value) {
        return value == null ? "null" : value.toString().replace(System.getProperty("line.separator"), "\n    ");
    }

    public ChairmanTransferReq conferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
        return this;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && ChairmanTransferReq.class == o.getClass()) {
            ChairmanTransferReq other = (ChairmanTransferReq) o;
            // Checks the fields in order and stops at the first mismatch; Objects.equals treats
            // two nulls as equal.
            return !Objects.equals(this.conferenceId, other.conferenceId) ? false : (!Objects.equals(this.inConferenceId, other.inConferenceId) ? false : (!Objects.equals(this.eventData, other.eventData) ? false : Objects.equals(this.targetUserId, other.targetUserId)));
        } else {
            return false;
        }
    }

    public ChairmanTransferReq eventData(String eventData) {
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

    public String getTargetUserId() {
        return this.targetUserId;
    }

    public int hashCode() {
        return Objects.hash(this.conferenceId, this.inConferenceId, this.eventData, this.targetUserId);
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

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each label goes to TextBuilder, and its value is appended to the same builder right
        // after it, in the order conferenceId, inConferenceId, eventData, targetUserId.
        TextBuilder.appendHeader("line.separator", TextBuilder.start("class ChairmanTransferReq {"), builder, "    conferenceId: ");
        builder.append(this.toIndentedString(this.conferenceId));
        TextBuilder.appendLine("line.separator", builder, builder, "    inConferenceId: ");
        builder.append(this.toIndentedString(this.inConferenceId));
        TextBuilder.appendLine("line.separator", builder, builder, "    eventData: ");
        builder.append(this.toIndentedString(this.eventData));
        TextBuilder.appendLine("line.separator", builder, builder, "    targetUserId: ");
        builder.append(this.toIndentedString(this.targetUserId));
        return TextBuilder.finish("line.separator", builder, builder, "}");
    }
}
