/*
 * Attendee record with ids, nickname, boxed camera, mic, raise-hand and state values, share and
 * media ints, an extension map and a role. The role field uses RoleEnum, whose @JsonAdapter makes
 * Gson read and write it as its string value rather than the constant name. toString prints only
 * userId, role and nickname.
 */
package com.huawei.cloudservice.uconference.beans.control;

import common.util.text.helper.TextBuilder;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class AttendeeInfo {
    public Integer camera;
    /**
     * Starts as an empty HashMap; setExtensions stores the given map itself, so later changes made
     * by the caller show up here.
     */
    public Map<String, String> extensions = new HashMap();
    /**
     * mediaRole is a plain int separate from the role enum, and it starts at 0.
     */
    public int mediaRole;
    public int mediaState;
    public String mediaUid = null;
    public Integer mic;
    public String nickname = null;
    public Integer raiseHands;
    public RoleEnum role = null;
    public String shareMediaUid = null;
    public int shareState;
    public Integer state;
    public String userId = null;

    @JsonAdapter(RoleEnum.Adapter.class)
    public enum RoleEnum {
        CHAIRMAN("Chairman"),
        ATTENDEE("Attendee");
        
        public String value;

        /**
         * Converts between RoleEnum and a plain JSON string; for example, CHAIRMAN is written as
         * "Chairman".
         */
        public static class Adapter extends TypeAdapter<RoleEnum> {
            @Override
            public RoleEnum read(JsonReader jsonReader) throws IOException {
                // Reads one JSON string and maps it through fromValue, so an unrecognised string
                // such as lower-case "chairman" yields a null role instead of an error.
                return RoleEnum.fromValue(String.valueOf(jsonReader.nextString()));
            }

            @Override
            public void write(JsonWriter jsonWriter, RoleEnum roleEnum) throws IOException {
                jsonWriter.value(roleEnum.getValue());
            }
        }

        private RoleEnum(String value) {
            this.value = value;
        }

        /**
         * Linear search over the constants using case-sensitive equals; returns null when nothing
         * matches, including for a null argument.
         */
        public static RoleEnum fromValue(String value) {
            for (RoleEnum roleEnum : values()) {
                if (String.valueOf(roleEnum.value).equals(value)) {
                    return roleEnum;
                }
            }
            return null;
        }

        public String getValue() {
            return this.value;
        }

        @Override
        public String toString() {
            return String.valueOf(this.value);
        }
    }

    /**
     * Indents continuation lines by replacing each "\n" with a newline and four spaces; null
     * prints as the text null.
     */
    private String toIndentedString(Object obj) {
        return obj == null ? "null" : obj.toString().replace("\n", "\n    ");
    }

    public Integer getCamera() {
        return this.camera;
    }

    public Map<String, String> getExtensions() {
        return this.extensions;
    }

    public int getMediaRole() {
        return this.mediaRole;
    }

    public int getMediaState() {
        return this.mediaState;
    }

    public String getMediaUid() {
        return this.mediaUid;
    }

    public Integer getMic() {
        return this.mic;
    }

    public String getNickname() {
        return this.nickname;
    }

    public Integer getRaiseHands() {
        return this.raiseHands;
    }

    public RoleEnum getRole() {
        return this.role;
    }

    public String getShareMediaUid() {
        return this.shareMediaUid;
    }

    public int getShareState() {
        return this.shareState;
    }

    public Integer getState() {
        return this.state;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setCamera(Integer camera) {
        this.camera = camera;
    }

    public void setExtensions(Map<String, String> extensions) {
        this.extensions = extensions;
    }

    public void setMediaRole(int mediaRole) {
        this.mediaRole = mediaRole;
    }

    public void setMediaState(int mediaState) {
        this.mediaState = mediaState;
    }

    public void setMediaUid(String mediaUid) {
        this.mediaUid = mediaUid;
    }

    public void setMic(Integer mic) {
        this.mic = mic;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRaiseHands(Integer raiseHands) {
        this.raiseHands = raiseHands;
    }

    public void setRole(RoleEnum roleEnum) {
        this.role = roleEnum;
    }

    public void setShareMediaUid(String shareMediaUid) {
        this.shareMediaUid = shareMediaUid;
    }

    public void setShareState(int shareState) {
        this.shareState = shareState;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Only userId, role and nickname are printed, and nickname appears under the label alias.
        // role prints through RoleEnum.toString, so CHAIRMAN shows as Chairman.
        StringBuilder builder = new StringBuilder();
        TextBuilder.appendHeader("line.separator", TextBuilder.start("class AttendeeInfo {"), builder, "    userId: ");
        builder.append(toIndentedString(this.userId));
        TextBuilder.appendLine("line.separator", builder, builder, "    role: ");
        builder.append(toIndentedString(this.role));
        TextBuilder.appendLine("line.separator", builder, builder, "    alias: ");
        builder.append(toIndentedString(this.nickname));
        return TextBuilder.finish("line.separator", builder, builder, "}");
    }
}
