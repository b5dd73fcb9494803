/*
 * Response to a chairman request: the inherited code and message plus a mediaState int, which
 * toString prints in that order.
 */
package com.huawei.cloudservice.uconference.beans.control;

import com.huawei.cloudservice.mediaservice.conference.beans.control.BaseCtrlRsp;
import common.util.text.helper.TextBuilder;

public class ApplyChairmanRsp extends BaseCtrlRsp {
    public int mediaState;

    public int getMediaState() {
        return this.mediaState;
    }

    public void setMediaState(int mediaState) {
        this.mediaState = mediaState;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        TextBuilder.appendHeader("line.separator", TextBuilder.start("class ApplyChairmanRsp {"), builder, "    code: ");
        builder.append(toIndentedString(getCode()));
        TextBuilder.appendLine("line.separator", builder, builder, "    message: ");
        builder.append(toIndentedString(getMessage()));
        TextBuilder.appendLine("line.separator", builder, builder, "    mediaState: ");
        // mediaState is boxed with Integer.valueOf before being passed to the toIndentedString
        // helper inherited from BaseCtrlRsp, as are the code and message values.
        builder.append(toIndentedString(Integer.valueOf(this.mediaState)));
        return TextBuilder.finish("line.separator", builder, builder, "}");
    }
}
