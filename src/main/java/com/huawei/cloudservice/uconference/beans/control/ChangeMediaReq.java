/*
 * Media change request that adds a target user ID and an int media state to the conference ID,
 * in-conference ID and event data inherited from BaseConfControlReq. It has no equals or hashCode
 * of its own. toString prints the inherited fields through their getters, followed by the two
 * fields declared here.
 */
package com.huawei.cloudservice.uconference.beans.control;

import unnamed.ToStringHelper;
import common.util.text.helper.TextBuilder;

/**
 * 变更媒体流
 */
public class ChangeMediaReq extends BaseConfControlReq {
    /**
     * 目标用户的与会ID
     */
    public String targetUserId = null;

    /**
     * 变更媒体流状态
     */
    public int mediaState;

    public int getMediaState() {
        return this.mediaState;
    }

    public String getTargetUserId() {
        return this.targetUserId;
    }

    public void setMediaState(int mediaState) {
        this.mediaState = mediaState;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        TextBuilder.appendHeader("line.separator", TextBuilder.start("class ChangeMediaReq {"), builder, "    conferenceId: ");
        // The (Object) casts select the Object overload of ToStringHelper.toIndentedString for the
        // String values.
        builder.append(ToStringHelper.toIndentedString((Object) this.getConferenceId()));
        TextBuilder.appendLine("line.separator", builder, builder, "    inConferenceId: ");
        builder.append(ToStringHelper.toIndentedString((Object) this.getInConferenceId()));
        TextBuilder.appendLine("line.separator", builder, builder, "    eventData: ");
        builder.append(ToStringHelper.toIndentedString((Object) this.getEventData()));
        TextBuilder.appendLine("line.separator", builder, builder, "    targetUserId: ");
        builder.append(ToStringHelper.toIndentedString((Object) this.targetUserId));
        TextBuilder.appendLine("line.separator", builder, builder, "    mediaState: ");
        // mediaState is boxed first because it is a primitive int, so an unset value prints as 0.
        builder.append(ToStringHelper.toIndentedString(Integer.valueOf(this.mediaState)));
        return TextBuilder.finish("line.separator", builder, builder, "}");
    }
}
