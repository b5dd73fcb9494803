/*
 * Camera control request holding conference ids, event data, a target user and two nullable
 * Boolean flags, open and allowed, plus the reqTime inherited from BaseReq. Each field can be set
 * through a plain setter or through a same-named fluent method that returns this, so a request can
 * be built in one chained expression. toString lists every field except reqTime.
 */
package com.huawei.cloudservice.uconference.beans.control;

import common.util.text.helper.TextBuilder;
import unnamed.ToStringHelper;

public class CameraControlReq extends BaseReq {
    /**
     * allowed and open are boxed Booleans that stay null until set. isAllowed and isOpen can
     * therefore return null, and unboxing them without a check throws NullPointerException.
     */
    public Boolean allowed = null;
    public String conferenceId = null;
    public String eventData = null;
    public String inConferenceId = null;
    public Boolean open = null;
    public String targetUserId = null;

    /**
     * Fluent form of setAllowed. For example, new
     * CameraControlReq().conferenceId(id).targetUserId(uid).open(true) returns the same object
     * with three fields set.
     */
    public CameraControlReq allowed(Boolean allowed) {
        this.allowed = allowed;
        return this;
    }

    public CameraControlReq conferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
        return this;
    }

    public CameraControlReq eventData(String eventData) {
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

    public CameraControlReq inConferenceId(String inConferenceId) {
        this.inConferenceId = inConferenceId;
        return this;
    }

    public Boolean isAllowed() {
        return this.allowed;
    }

    public Boolean isOpen() {
        return this.open;
    }

    public CameraControlReq open(Boolean open) {
        this.open = open;
        return this;
    }

    /**
     * The plain setters return void, so use the fluent methods when chaining.
     */
    public void setAllowed(Boolean allowed) {
        this.allowed = allowed;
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

    public void setOpen(Boolean open) {
        this.open = open;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public CameraControlReq targetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
        return this;
    }

    @Override
    public String toString() {
        // Fields print in the order conferenceId, inConferenceId, eventData, open, targetUserId,
        // allowed, and reqTime is not included. The Boolean values go to ToStringHelper without
        // the (Object) cast used for the String fields.
        StringBuilder builder = new StringBuilder();
        TextBuilder.appendHeader("line.separator", TextBuilder.start("class CameraControlReq {"), builder, "    conferenceId: ");
        builder.append(ToStringHelper.toIndentedString((Object) this.conferenceId));
        TextBuilder.appendLine("line.separator", builder, builder, "    inConferenceId: ");
        builder.append(ToStringHelper.toIndentedString((Object) this.inConferenceId));
        TextBuilder.appendLine("line.separator", builder, builder, "    eventData: ");
        builder.append(ToStringHelper.toIndentedString((Object) this.eventData));
        TextBuilder.appendLine("line.separator", builder, builder, "    open: ");
        builder.append(ToStringHelper.toIndentedString(this.open));
        TextBuilder.appendLine("line.separator", builder, builder, "    targetUserId: ");
        builder.append(ToStringHelper.toIndentedString((Object) this.targetUserId));
        TextBuilder.appendLine("line.separator", builder, builder, "    allowed: ");
        builder.append(ToStringHelper.toIndentedString(this.allowed));
        return TextBuilder.finish("line.separator", builder, builder, "}");
    }
}
