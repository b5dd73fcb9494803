/*
 * Request bean carrying conference ids, event data and a chairman password, with a toString that
 * prints all four values but masks the password.
 */
package com.huawei.cloudservice.uconference.beans.control;

import common.util.text.helper.TextBuilder;

public class ApplyChairManReq {
    public String chairmanPwd = null;
    public String conferenceId = null;
    public String eventData = null;
    public String inConferenceId = null;

    /**
     * Null becomes the text "null". Otherwise each platform line separator in the value is
     * replaced by a newline plus four spaces, so multi-line values stay indented under their
     * label. For example, "a\nb" becomes "a\n    b" where the separator is "\n".
     */
    private String toIndentedString(Object obj) {
        return obj == null ? "null" : obj.toString().replace(System.getProperty("line.separator"), "\n    ");
    }

    public String getChairmanPwd() {
        return this.chairmanPwd;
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

    public void setChairmanPwd(String chairmanPwd) {
        this.chairmanPwd = chairmanPwd;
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
        // Fields appear in the order conferenceId, inConferenceId, eventData, chairmanPwd, each
        // value after its label.
        StringBuilder builder = new StringBuilder();
        TextBuilder.appendHeader("line.separator", TextBuilder.start("class ApplyChairManReq {"), builder, "    conferenceId: ");
        builder.append(toIndentedString(this.conferenceId));
        TextBuilder.appendLine("line.separator", builder, builder, "    inConferenceId: ");
        builder.append(toIndentedString(this.inConferenceId));
        TextBuilder.appendLine("line.separator", builder, builder, "    eventData: ");
        builder.append(toIndentedString(this.eventData));
        TextBuilder.appendLine("line.separator", builder, builder, "    chairmanPwd: ");
        // The password text is never printed: any non-null value, even an empty one, shows as six
        // asterisks, and only null prints as null.
        builder.append(this.chairmanPwd == null ? "null" : "******");
        return TextBuilder.finish("line.separator", builder, builder, "}");
    }
}
