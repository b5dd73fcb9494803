package com.huawei.cloudservice.uconference.beans.control;

import sdk.common.text.builder.TextBuilder;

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
        TextBuilder.firstField("line.separator", TextBuilder.header("class ApplyChairmanRsp {"), builder, "    code: ");
        builder.append(toIndentedString(getCode()));
        TextBuilder.field("line.separator", builder, builder, "    message: ");
        builder.append(toIndentedString(getMessage()));
        TextBuilder.field("line.separator", builder, builder, "    mediaState: ");
        builder.append(toIndentedString(Integer.valueOf(this.mediaState)));
        return TextBuilder.footer("line.separator", builder, builder, "}");
    }
}
