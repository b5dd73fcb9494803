/*
 * Describes one attendee in conference control: identity, role, nickname, extension map, media and
 * share identifiers, and state values. Role is a two-value enum that Gson reads and writes as its
 * display string through the nested adapter, not as the constant name. The boxed Integer fields
 * can stay null to mean not set, while the int fields default to 0. toString prints only identity,
 * role and nickname, so the media and state fields never appear in its output.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.control;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * AttendeeInfo
 *
 */
public class AttendeeInfo {
    public String userId = null;

    public String siteId = null;

    public AttendeeInfo.RoleEnum role = null;

    public String nickname = null;

    // 扩展字段 key-value
    public Map<String, String> extensions = new HashMap<>();

    public String mediaUid = null;

    /**
     * Boxed, so null stays distinct from 0 for raiseHands, and likewise for state, mic and camera
     * below.
     */
    public Integer raiseHands;

    /**
     * Primitive, so mediaRole, mediaState and shareState read 0 when never set and cannot express
     * absence.
     */
    public int mediaRole;

    public int mediaState;

    public int shareState;

    public String shareMediaUid = null;

    public Integer state;

    public Integer mic;

    public Integer camera;

    /**
     * Indents only after a newline character, unlike ApplyChairManReq, which replaces the platform
     * line separator; null prints as the word null.
     */
    private String toIndentedString(Object o) {
        return o == null ? "null" : o.toString().replace("\n", "\n    ");
    }

    public Integer getCamera() {
        return camera;
    }

    public Map<String, String> getExtensions() {
        return extensions;
    }

    public int getMediaRole() {
        return mediaRole;
    }

    public int getMediaState() {
        return mediaState;
    }

    public String getMediaUid() {
        return mediaUid;
    }

    public Integer getMic() {
        return mic;
    }

    public String getNickname() {
        return nickname;
    }

    public Integer getRaiseHands() {
        return raiseHands;
    }

    public AttendeeInfo.RoleEnum getRole() {
        return role;
    }

    public String getShareMediaUid() {
        return shareMediaUid;
    }

    public int getShareState() {
        return shareState;
    }

    public String getSiteId() {
        return siteId;
    }

    public Integer getState() {
        return state;
    }

    public String getUserId() {
        return userId;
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

    public void setRole(AttendeeInfo.RoleEnum role) {
        this.role = role;
    }

    public void setShareMediaUid(String shareMediaUid) {
        this.shareMediaUid = shareMediaUid;
    }

    public void setShareState(int shareState) {
        this.shareState = shareState;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * toString
     *
     * @return String
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("class AttendeeInfo {" + System.getProperty("line.separator"));
        stringBuilder.append("    userId: " + this.toIndentedString(this.userId) + System.getProperty(
            "line.separator"));
        stringBuilder.append("    siteId: " + this.toIndentedString(this.siteId) + System.getProperty(
            "line.separator"));
        stringBuilder.append("    role: " + this.toIndentedString(this.role) + System.getProperty("line.separator"));
        // The nickname field is printed under the label alias.
        stringBuilder.append("    alias: " + this.toIndentedString(this.nickname) + System.getProperty(
            "line.separator"));
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    /**
     * The annotation makes Gson use Adapter for this enum, so JSON carries Chairman or Attendee
     * rather than CHAIRMAN or ATTENDEE.
     */
    @JsonAdapter(AttendeeInfo.RoleEnum.Adapter.class)
    public enum RoleEnum {
        CHAIRMAN("Chairman"),
        /**
         * 参会人
         */
        ATTENDEE("Attendee");

        /**
         * Wire string for each constant; getValue and toString both return it.
         */
        public String value;

        RoleEnum(String value) {
            this.value = value;
        }

        /**
         * 通过value转换枚举
         *
         * @param text 枚举值
         * @return RoleEnum
         */
        public static AttendeeInfo.RoleEnum fromValue(String text) {
            // Linear scan with a case-sensitive exact match: Chairman gives CHAIRMAN, while
            // chairman or any unknown text gives null, and null text also gives null because
            // equals(null) is false.
            for (AttendeeInfo.RoleEnum roleEnum : values()) {
                if (String.valueOf(roleEnum.value).equals(text)) {
                    return roleEnum;
                }
            }
            return null;
        }

        public String getValue() {
            return this.value;
        }

        /**
         * toString
         *
         * @return String
         */
        @Override
        public String toString() {
            return String.valueOf(this.value);
        }

        public static class Adapter extends TypeAdapter<AttendeeInfo.RoleEnum> {
            /**
             * write
             *
             * @param jsonWriter jsonWriter
             * @param enumeration enumeration
             */
            @Override
            public void write(JsonWriter jsonWriter, AttendeeInfo.RoleEnum enumeration) throws IOException {
                // Writes the display string, e.g. ATTENDEE becomes the JSON string Attendee.
                jsonWriter.value(enumeration.getValue());
            }

            /**
             * read
             *
             * @param jsonReader jsonReader
             * @return  RoleEnum
             */
            @Override
            public AttendeeInfo.RoleEnum read(JsonReader jsonReader) throws IOException {
                // Reads the next token as a string and maps it through fromValue, so an
                // unrecognized role becomes a null field instead of an error.
                return AttendeeInfo.RoleEnum.fromValue(String.valueOf(jsonReader.nextString()));
            }
        }
    }
}
