/*
 * State of one conference as seen by a participant: the conference and in-conference IDs, the
 * microphone, camera, lock, lock-screen and state codes, the chairman's ID and the locking user's
 * ID. The five status values are boxed Integers and the IDs are Strings, all null until set, so
 * null marks a value the sender left out. Only plain getters and setters are provided, with no
 * fluent methods. ConferenceControlInfo holds this type as a field, so its equality falls back on
 * this class's identity equality.
 */
package com.huawei.cloudservice.uconference.beans.control;

import unnamed.ToStringHelper;
import common.util.text.helper.TextBuilder;

/**
 * 与会信息
 */
public class InConferenceInfo {
    /**
     * 会议号
     */
    public String conferenceId = null;

    /**
     * 与会ID
     */
    public String inConferenceId = null;

    /**
     * 麦克风状态
     */
    public Integer enableMic = null;

    /**
     * 摄像头状态
     */
    public Integer enableCamera = null;

    /**
     * 会议锁定状态
     */
    public Integer lock = null;

    /**
     * 会议锁屏状态
     */
    public Integer lockScreen = null;

    /**
     * 当前会议状态
     */
    public Integer state = null;

    /**
     * 主持人与会ID
     */
    public String chairmanId = null;

    /**
     * 会议锁定用户与会ID
     */
    public String lockUser = null;


    public String getChairmanId() {
        return this.chairmanId;
    }

    public String getConferenceId() {
        return this.conferenceId;
    }

    /**
     * Returns the raw Integer code, which may be null; callers that unbox it to int must check for
     * null first.
     */
    public Integer getEnableCamera() {
        return this.enableCamera;
    }

    public Integer getEnableMic() {
        return this.enableMic;
    }

    public String getInConferenceId() {
        return this.inConferenceId;
    }

    /**
     * lock and lockScreen are separate codes that are read and written independently; nothing here
     * ties one to the other or to lockUser.
     */
    public Integer getLock() {
        return this.lock;
    }

    public Integer getLockScreen() {
        return this.lockScreen;
    }

    public String getLockUser() {
        return this.lockUser;
    }

    public Integer getState() {
        return this.state;
    }

    /**
     * Stores the value as given, with no check that it matches inConferenceId or any attendee.
     */
    public void setChairmanId(String chairmanId) {
        this.chairmanId = chairmanId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public void setEnableCamera(Integer enableCamera) {
        this.enableCamera = enableCamera;
    }

    public void setEnableMic(Integer enableMic) {
        this.enableMic = enableMic;
    }

    public void setInConferenceId(String inConferenceId) {
        this.inConferenceId = inConferenceId;
    }

    public void setLock(Integer lock) {
        this.lock = lock;
    }

    public void setLockScreen(Integer lockScreen) {
        this.lockScreen = lockScreen;
    }

    public void setLockUser(String lockUser) {
        this.lockUser = lockUser;
    }

    /**
     * Accepts any Integer, including null; no range is enforced on the state code.
     */
    public void setState(Integer state) {
        this.state = state;
    }

    /**
     * Prints the nine fields in declaration order. The (Object) casts send the String fields to
     * ToStringHelper.toIndentedString(Object), while the Integer fields pass without a cast and may bind to
     * another overload. There is no equals or hashCode, so only the same instance is equal.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The first label, conferenceId, is passed to TextBuilder together with the opening class
        // header, and the remaining labels follow one per field.
        TextBuilder.appendHeader("line.separator", TextBuilder.start("class InConferenceInfo {"), builder, "    conferenceId: ");
        builder.append(ToStringHelper.toIndentedString((Object) this.conferenceId));
        TextBuilder.appendLine("line.separator", builder, builder, "    inConferenceId: ");
        builder.append(ToStringHelper.toIndentedString((Object) this.inConferenceId));
        TextBuilder.appendLine("line.separator", builder, builder, "    enableMic: ");
        builder.append(ToStringHelper.toIndentedString(this.enableMic));
        TextBuilder.appendLine("line.separator", builder, builder, "    enableCamera: ");
        builder.append(ToStringHelper.toIndentedString(this.enableCamera));
        TextBuilder.appendLine("line.separator", builder, builder, "    lock: ");
        builder.append(ToStringHelper.toIndentedString(this.lock));
        TextBuilder.appendLine("line.separator", builder, builder, "    lockScreen: ");
        builder.append(ToStringHelper.toIndentedString(this.lockScreen));
        TextBuilder.appendLine("line.separator", builder, builder, "    state: ");
        builder.append(ToStringHelper.toIndentedString(this.state));
        // The two trailing ID fields close the output after the five status codes, matching
        // declaration order.
        TextBuilder.appendLine("line.separator", builder, builder, "    chairmanId: ");
        builder.append(ToStringHelper.toIndentedString((Object) this.chairmanId));
        TextBuilder.appendLine("line.separator", builder, builder, "    lockUser: ");
        builder.append(ToStringHelper.toIndentedString((Object) this.lockUser));
        return TextBuilder.finish("line.separator", builder, builder, "}");
    }
}
