/*
 * Request to extend a conference, holding the conference ID, the in-conference ID, event data and
 * the extension time as an Integer. It extends no base class and declares all four fields itself.
 * Values are set through fluent methods that return this or through bean setters, and toString
 * prints all four fields. There is no equals or hashCode, so only the same instance is equal.
 */
package com.huawei.cloudservice.uconference.beans.control;

import unnamed.ToStringHelper;
import common.util.text.helper.TextBuilder;

/**
 * 延长会议时间
 */
public class ExtendConferenceReq {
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
     * 延长时长
     */
    public Integer extentTime = null;

    public ExtendConferenceReq conferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
        return this;
    }

    public ExtendConferenceReq eventData(String eventData) {
        this.eventData = eventData;
        return this;
    }

    /**
     * extentTime is a boxed Integer, so null stays distinct from 0 and means the value was never
     * set.
     */
    public ExtendConferenceReq extentTime(Integer extentTime) {
        this.extentTime = extentTime;
        return this;
    }

    public String getConferenceId() {
        return this.conferenceId;
    }

    public String getEventData() {
        return this.eventData;
    }

    /**
     * May return null; unboxing the result into an int would then throw NullPointerException.
     */
    public Integer getExtentTime() {
        return this.extentTime;
    }

    public String getInConferenceId() {
        return this.inConferenceId;
    }

    public ExtendConferenceReq inConferenceId(String inConferenceId) {
        this.inConferenceId = inConferenceId;
        return this;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public void setEventData(String eventData) {
        this.eventData = eventData;
    }

    public void setExtentTime(Integer extentTime) {
        this.extentTime = extentTime;
    }

    public void setInConferenceId(String inConferenceId) {
        this.inConferenceId = inConferenceId;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        TextBuilder.appendHeader("line.separator", TextBuilder.start("class ExtendConferenceReq {"), builder, "    conferenceId: ");
        // The casts pick the Object overload of ToStringHelper.toIndentedString for the String
        // fields. extentTime, at the end, is passed as an Integer without a cast.
        builder.append(ToStringHelper.toIndentedString((Object) this.conferenceId));
        TextBuilder.appendLine("line.separator", builder, builder, "    inConferenceId: ");
        builder.append(ToStringHelper.toIndentedString((Object) this.inConferenceId));
        TextBuilder.appendLine("line.separator", builder, builder, "    eventData: ");
        builder.append(ToStringHelper.toIndentedString((Object) this.eventData));
        TextBuilder.appendLine("line.separator", builder, builder, "    extentTime: ");
        builder.append(ToStringHelper.toIndentedString(this.extentTime));
        return TextBuilder.finish("line.separator", builder, builder, "}");
    }
}
