/*
 * Request carrying conference identifiers, event data and a chairman password, with a toString
 * that never prints the password text. It does not extend BaseReq, so it has no reqTime.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.control;

/**
 * ApplyChairManReq
 *
 */
public class ApplyChairManReq {
    public String conferenceId = null;

    public String inConferenceId = null;

    public String eventData = null;

    public String chairmanPwd = null;

    public ApplyChairManReq() {
    }

    /**
     * Indents the continuation lines of a multi-line value: each platform line separator becomes a
     * newline plus four spaces, so a two-line value prints its second line four spaces further in,
     * and null prints as the word null.
     */
    private String toIndentedString(Object o) {
        return o == null ? "null" : o.toString().replace(System.getProperty("line.separator"), "\n    ");
    }

    public String getChairmanPwd() {
        return chairmanPwd;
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

    /**
     * toString
     *
     * @return String
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("class ApplyChairManReq {" + System.getProperty("line.separator"));
        stringBuilder.append("    conferenceId: " + toIndentedString(conferenceId) + System.getProperty(
            "line.separator"));
        stringBuilder.append("    inConferenceId: " + toIndentedString(inConferenceId) + System.getProperty(
            "line.separator"));
        stringBuilder.append("    eventData: " + toIndentedString(eventData) + System.getProperty("line.separator"));
        // The password is masked: any non-null value prints as six asterisks and only null prints
        // as null, so the output shows at most whether a password was set.
        stringBuilder.append("    chairmanPwd: " + (chairmanPwd == null ? "null" : "******") + System.getProperty(
            "line.separator"));
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
