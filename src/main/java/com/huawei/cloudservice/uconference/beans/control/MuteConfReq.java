/*
 * Holds a request to mute or unmute a participant and to allow or forbid unmuting. Each public
 * field has a plain getter and setter, and toString lists the fields one per line. Every field
 * starts as null, including the two boxed Boolean flags, so a flag that was never set reads as
 * null rather than false.
 */
package com.huawei.cloudservice.uconference.beans.control;

import unnamed.ToStringHelper;

/**
 * 静音/解除静音, 禁止取消/允许取消与会者请求。 此类用于解析前端请求的json。
 */
public class MuteConfReq extends BaseReq {

    /**
     * 会议id
     */
    public String conferenceId = null;

    /**
     * 与会id
     */
    public String inConferenceId = null;

    /**
     * 透传消息
     */
    public String eventData = null;

    /**
     * 是否开启麦克风
     */
    public Boolean enableMic = null;

    /**
     * 被静音者id
     */
    public String targetUserId = null;

    /**
     * 是否允许取消静音
     */
    public Boolean allowed = null;

    /**
     * 获取conferenceId。
     * 
     * @return conferenceId 会议id
     */
    public String getConferenceId() {
        // Returns the field as stored; no default is applied, so an unset id comes back as null.
        return conferenceId;
    }

    /**
     * 设置conferenceId
     *
     * @param conferenceId
     *            新的conferenceId值。
     */
    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    /**
     * 获取inConferenceId。
     * 
     * @return inConferenceId 与会id
     */
    public String getInConferenceId() {
        return inConferenceId;
    }

    /**
     * 设置inConferenceId
     *
     * @param inConferenceId
     *            新的inConferenceId值。
     */
    public void setInConferenceId(String inConferenceId) {
        this.inConferenceId = inConferenceId;
    }

    /**
     * 获取eventData。
     * 
     * @return eventData 透传消息
     */
    public String getEventData() {
        return eventData;
    }

    /**
     * 设置eventData
     *
     * @param eventData
     *            新的eventData值。
     */
    public void setEventData(String eventData) {
        this.eventData = eventData;
    }

    /**
     * 获取是否开启麦克风
     * 
     * @return 是否开启麦克风
     */
    public Boolean isEnableMic() {
        // Returns the boxed Boolean, which is null when never set; using it directly in an if or
        // assigning it to a boolean would throw NullPointerException in that case.
        return enableMic;
    }

    /**
     * 设置是否开启麦克风
     *
     * @param enableMic
     *            新的enableMic值。
     */
    public void setEnableMic(Boolean enableMic) {
        // Null is accepted, and it puts the flag back to the "not provided" state.
        this.enableMic = enableMic;
    }

    /**
     * 获取targetUserId。
     * 
     * @return targetUserId 被静音者id
     */
    public String getTargetUserId() {
        return targetUserId;
    }

    /**
     * 设置targetUserId
     *
     * @param targetUserId
     *            新的targetUserId值。
     */
    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    /**
     * 获取allowed。
     * @return allowed 是否允许取消静音
     */
    public Boolean isAllowed() {
        // Like isEnableMic, this can return null; check for null before unboxing.
        return allowed;
    }

    /**
     * 设置allowed
     * @param allowed allowed
     */
    public void setAllowed(Boolean allowed) {
        // Stored as given, with no check against enableMic.
        this.allowed = allowed;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Separators come from the line.separator system property, so the output uses the
        // platform's line ending, for example "\n" on Linux or "\r\n" on Windows.
        sb.append("class MuteConfReq {").append(System.getProperty("line.separator"));
        sb.append("    conferenceId: ").append(ToStringHelper.toIndentedString((Object) conferenceId)).append(System.getProperty("line.separator"));
        sb.append("    inConferenceId: ").append(ToStringHelper.toIndentedString((Object) inConferenceId)).append(System.getProperty("line.separator"));
        sb.append("    eventData: ").append(ToStringHelper.toIndentedString((Object) eventData)).append(System.getProperty("line.separator"));
        // The enableMic value is printed under the label "muted"; anyone reading this output must
        // map that label back to enableMic.
        sb.append("    muted: ").append(ToStringHelper.toIndentedString(enableMic)).append(System.getProperty("line.separator"));
        sb.append("    targetUserId: ").append(ToStringHelper.toIndentedString((Object) targetUserId)).append(System.getProperty("line.separator"));
        sb.append("    allowed: ").append(ToStringHelper.toIndentedString(allowed)).append(System.getProperty("line.separator"));
        sb.append("}");
        // Field order in the output is fixed by the order of these appends.
        return sb.toString();
    }
}
