package com.huawei.cloudservice.uconference.beans.control;

import sdk.common.text.builder.TextBuilder;
import sdk.media.conference.core.util.ObjectFormatter;

/**
 * Does not extend BaseReq, so it carries no reqTime.
 */
public class BaseConfControlReq {
    public String conferenceId = null;
    public String eventData = null;
    public String inConferenceId = null;

    public String getConferenceId() {
        return this.conferenceId;
    }

    public String getEventData() {
        return this.eventData;
    }

    public String getInConferenceId() {
        return this.inConferenceId;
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

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        TextBuilder.firstField("line.separator", TextBuilder.header("class BaseConfControlReq {"), builder, "    conferenceId: ");
        // The cast makes the call resolve to a toIndentedString taking Object, even where a String
        // overload also exists.
        builder.append(ObjectFormatter.toIndentedString((Object) this.conferenceId));
        TextBuilder.field("line.separator", builder, builder, "    inConferenceId: ");
        builder.append(ObjectFormatter.toIndentedString((Object) this.inConferenceId));
        TextBuilder.field("line.separator", builder, builder, "    eventData: ");
        builder.append(ObjectFormatter.toIndentedString((Object) this.eventData));
        return TextBuilder.footer("line.separator", builder, builder, "}");
    }
}
