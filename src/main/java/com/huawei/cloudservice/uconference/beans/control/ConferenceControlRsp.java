/*
 * Control response that wraps one ConferenceControlInfo alongside the code and message from
 * BaseCtrlRsp. equals checks code, message and the wrapped info. toString prints those three using
 * the toIndentedString inherited from BaseCtrlRsp.
 */
package com.huawei.cloudservice.uconference.beans.control;

import com.huawei.cloudservice.mediaservice.conference.beans.control.BaseCtrlRsp;
import common.util.text.helper.TextBuilder;

import java.util.Objects;

/**
 * 会议控制查询回应参数
 */
public class ConferenceControlRsp extends BaseCtrlRsp {
    /**
     * Null until set. It carries the version, paging, conference state and attendee list of the
     * query.
     */
    public ConferenceControlInfo conferenceControlInfo = null;

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && ConferenceControlRsp.class == o.getClass()) {
            ConferenceControlRsp other = (ConferenceControlRsp) o;
            // Equality of the wrapped info follows ConferenceControlInfo.equals, so it also takes
            // on that class's identity comparison of its nested InConferenceInfo.
            return !Objects.equals(this.getCode(), other.getCode()) ? false : (!Objects.equals(this.getMessage(), other.getMessage()) ? false : Objects.equals(this.conferenceControlInfo, other.conferenceControlInfo));
        } else {
            return false;
        }
    }

    public ConferenceControlInfo getConferenceControlInfo() {
        return this.conferenceControlInfo;
    }

    public int hashCode() {
        return Objects.hash(super.hashCode(), this.conferenceControlInfo);
    }

    public void setConferenceControlInfo(ConferenceControlInfo conferenceControlInfo) {
        this.conferenceControlInfo = conferenceControlInfo;
    }

    /**
     * Output order is code, message, then the nested info, whose own multi-line text is indented
     * by the inherited helper.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        TextBuilder.appendHeader("line.separator", TextBuilder.start("class ConferenceControlRsp {"), builder, "    code: ");
        builder.append(this.toIndentedString(this.getCode()));
        TextBuilder.appendLine("line.separator", builder, builder, "    message: ");
        builder.append(this.toIndentedString(this.getMessage()));
        TextBuilder.appendLine("line.separator", builder, builder, "    conferenceControlInfo: ");
        builder.append(this.toIndentedString(this.conferenceControlInfo));
        return TextBuilder.finish("line.separator", builder, builder, "}");
    }
}
