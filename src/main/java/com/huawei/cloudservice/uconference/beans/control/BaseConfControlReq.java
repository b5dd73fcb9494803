/*
 * Request bean holding a conference id, an in-conference id and event data, all null until set,
 * with a toString that lists the three in that order.
 */
package com.huawei.cloudservice.uconference.beans.control;

import common.util.text.helper.TextBuilder;
import unnamed.ToStringHelper;

public class BaseConfControlReq {
    public String conferenceId = null;
    /**
     * eventData is kept as a single string; nothing here parses or checks it.
     */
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
        // Each value goes through ToStringHelper.toIndentedString after its label. The (Object)
        // casts make those calls resolve to the helper's Object-parameter overload.
        StringBuilder builder = new StringBuilder();
        TextBuilder.appendHeader("line.separator", TextBuilder.start("class BaseConfControlReq {"), builder, "    conferenceId: ");
        builder.append(ToStringHelper.toIndentedString((Object) this.conferenceId));
        TextBuilder.appendLine("line.separator", builder, builder, "    inConferenceId: ");
        builder.append(ToStringHelper.toIndentedString((Object) this.inConferenceId));
        TextBuilder.appendLine("line.separator", builder, builder, "    eventData: ");
        builder.append(ToStringHelper.toIndentedString((Object) this.eventData));
        return TextBuilder.finish("line.separator", builder, builder, "}");
    }
}
