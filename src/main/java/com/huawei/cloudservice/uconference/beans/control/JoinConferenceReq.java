/*
 * Join request describing the caller: conference ID, terminal type, nickname, access code, initial
 * microphone and camera flags, media UID and role, and a device public key, all null until set.
 * Fluent methods that return this cover six fields, two of them under other names: alias sets
 * nickname, and mute sets enableMic. mediaUid, mediaRole and devicePublicKey have only bean
 * setters, and toString prints seven fields under the labels given there.
 */
package com.huawei.cloudservice.uconference.beans.control;

import unnamed.ToStringHelper;
import common.util.text.helper.TextBuilder;

/**
 * 加入会议
 */
public class JoinConferenceReq {
    /**
     * 会议号
     */
    public String conferenceId = null;

    /**
     * 与会终端类型
     */
    public Integer terminalType = null;

    /**
     * 与会者昵称
     */
    public String nickname = null;

    /**
     * 访问码
     */
    public String code = null;

    /**
     * 进会时的麦克风状态
     */
    public Boolean enableMic = null;

    /**
     * 媒体与会者唯一标识
     */
    public Integer mediaUid = null;

    /**
     * 进会时的摄像头状态
     */
    public Boolean enableCamera = null;

    /**
     * 与会者角色
     */
    public Integer mediaRole = null;

    /**
     * 设备公钥
     */
    public String devicePublicKey = null;

    /**
     * Writes nickname, the same field used by setNickname and getNickname; toString labels it
     * alias.
     */
    public JoinConferenceReq alias(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public JoinConferenceReq code(String code) {
        this.code = code;
        return this;
    }

    public JoinConferenceReq conferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
        return this;
    }

    public JoinConferenceReq enableCamera(Boolean enableCamera) {
        this.enableCamera = enableCamera;
        return this;
    }

    public String getCode() {
        return this.code;
    }

    public String getConferenceId() {
        return this.conferenceId;
    }

    public String getDevicePublicKey() {
        return this.devicePublicKey;
    }

    public Integer getMediaRole() {
        return this.mediaRole;
    }

    /**
     * Integer getters return null until the value is set; there is no default.
     */
    public Integer getMediaUid() {
        return this.mediaUid;
    }

    public String getNickname() {
        return this.nickname;
    }

    public Integer getTerminalType() {
        return this.terminalType;
    }

    /**
     * Boolean getters may return null when the flag was never set, and unboxing the result into a
     * boolean then throws NullPointerException.
     */
    public Boolean isEnableCamera() {
        return this.enableCamera;
    }

    public Boolean isEnableMic() {
        return this.enableMic;
    }

    /**
     * Whatever is passed is stored unchanged in enableMic: mute(true) sets enableMic to true, with
     * no inversion.
     */
    public JoinConferenceReq mute(Boolean enableMic) {
        this.enableMic = enableMic;
        return this;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    /**
     * Stores the key string as given; it is not validated or transformed here.
     */
    public void setDevicePublicKey(String devicePublicKey) {
        this.devicePublicKey = devicePublicKey;
    }

    public void setEnableCamera(Boolean enableCamera) {
        this.enableCamera = enableCamera;
    }

    public void setEnableMic(Boolean enableMic) {
        this.enableMic = enableMic;
    }

    public void setMediaRole(Integer mediaRole) {
        this.mediaRole = mediaRole;
    }

    public void setMediaUid(Integer mediaUid) {
        this.mediaUid = mediaUid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setTerminalType(Integer terminalType) {
        this.terminalType = terminalType;
    }

    public JoinConferenceReq terminalType(Integer terminalType) {
        this.terminalType = terminalType;
        return this;
    }

    /**
     * mediaUid and devicePublicKey are not printed, so the key never appears in this text.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        TextBuilder.appendHeader("line.separator", TextBuilder.start("class JoinConferenceReq {"), builder, "    conferenceId: ");
        builder.append(ToStringHelper.toIndentedString((Object) this.conferenceId));
        TextBuilder.appendLine("line.separator", builder, builder, "    terminalType: ");
        builder.append(ToStringHelper.toIndentedString(this.terminalType));
        TextBuilder.appendLine("line.separator", builder, builder, "    alias: ");
        // nickname is printed under the label alias, matching the fluent method name rather than
        // the field name.
        builder.append(ToStringHelper.toIndentedString((Object) this.nickname));
        TextBuilder.appendLine("line.separator", builder, builder, "    code: ");
        builder.append(ToStringHelper.toIndentedString((Object) this.code));
        TextBuilder.appendLine("line.separator", builder, builder, "    enableMic: ");
        // The Boolean and Integer fields go in without the (Object) cast used for the Strings.
        builder.append(ToStringHelper.toIndentedString(this.enableMic));
        TextBuilder.appendLine("line.separator", builder, builder, "    enableCamera: ");
        builder.append(ToStringHelper.toIndentedString(this.enableCamera));
        TextBuilder.appendLine("line.separator", builder, builder, "    mediaRole: ");
        builder.append(ToStringHelper.toIndentedString(this.mediaRole));
        return TextBuilder.finish("line.separator", builder, builder, "}");
    }
}
