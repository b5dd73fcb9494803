/*
 * Control response that adds an int media state to the code and message inherited from
 * BaseCtrlRsp. equals and hashCode both use code, message and media state, and toString prints the
 * same three.
 */
package com.huawei.cloudservice.uconference.beans.control;

import com.huawei.cloudservice.mediaservice.conference.beans.control.BaseCtrlRsp;
import common.util.text.helper.TextBuilder;

import java.util.Objects;

/**
 * 主席转移
 */
public class ChairmanTransferRsp extends BaseCtrlRsp {
    /**
     * 变更媒体流状态
     */
    public int mediaState;

    /**
     * Overrides the BaseCtrlRsp version with the same rule: null prints as "null", and line
     * separators become a newline plus four spaces.
     */
    @Override
    public String toIndentedString(Object value) {
        return value == null ? "null" : value.toString().replace(System.getProperty("line.separator"), "\n    ");
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && ChairmanTransferRsp.class == o.getClass()) {
            ChairmanTransferRsp other = (ChairmanTransferRsp) o;
            // mediaState is boxed only so that Objects.equals can be reused. Because it is a
            // primitive int that defaults to 0, an unset value equals an explicit 0.
            return !Objects.equals(this.getCode(), other.getCode()) ? false : (!Objects.equals(this.getMessage(), other.getMessage()) ? false : Objects.equals(Integer.valueOf(this.mediaState), Integer.valueOf(other.mediaState)));
        } else {
            return false;
        }
    }

    public int getMediaState() {
        return this.mediaState;
    }

    public int hashCode() {
        return Objects.hash(this.getCode(), this.getMessage(), this.getMediaState());
    }

    public void setMediaState(int mediaState) {
        this.mediaState = mediaState;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        TextBuilder.appendHeader("line.separator", TextBuilder.start("class ChairmanTransferRsp {"), builder, "    code: ");
        builder.append(this.toIndentedString(this.getCode()));
        TextBuilder.appendLine("line.separator", builder, builder, "    message: ");
        builder.append(this.toIndentedString(this.getMessage()));
        TextBuilder.appendLine("line.separator", builder, builder, "    mediaState: ");
        builder.append(this.toIndentedString(Integer.valueOf(this.mediaState)));
        return TextBuilder.finish("line.separator", builder, builder, "}");
    }
}
