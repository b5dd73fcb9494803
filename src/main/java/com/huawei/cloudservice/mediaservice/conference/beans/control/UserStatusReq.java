/*
 * Holds a user status change notice for a conference. Beside the ids and event data, it holds the
 * site id, nickname, camera, mic and raised-hand flags, and the state and share state codes. Every
 * value is a boxed type starting at null, so an unset field is told apart from false or 0.
 * toString prints most of them.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.control;

import unnamed.ToStringHelper;

/**
 * 用户状态变更通知
 */
public class UserStatusReq extends BaseReq {

    /**
     * These three ids and eventData are declared here, because this class extends BaseReq rather
     * than BaseConfControlReq.
     */
    public String conferenceId = null;

    public String inConferenceId = null;

    public String eventData = null;

    public String siteId = null;

    public String nickname = null;

    /**
     * This is an Integer and not a Boolean; no code shown gives meaning to any of its values.
     */
    public Integer nicknameChanged = null;

    /**
     * These three flags are Boolean objects, so each one can be null, true or false. Unboxing a
     * null one into a boolean throws NullPointerException.
     */
    public Boolean enableCamera = null;

    public Boolean enableMic = null;

    public Boolean raiseHanded = null;

    /**
     * state and shareState are Integer codes with no meaning given in this code; null means the
     * notice does not carry that value.
     */
    public Integer state = null;

    public Integer shareState = null;

    public String getConferenceId() {
        return conferenceId;
    }

    public String getEventData() {
        return eventData;
    }

    public String getInConferenceId() {
        return inConferenceId;
    }

    public String getNickname() {
        return nickname;
    }

    public Integer getNicknameChanged() {
        return nicknameChanged;
    }

    public Integer getShareState() {
        return shareState;
    }

    public String getSiteId() {
        return siteId;
    }

    public Integer getState() {
        return state;
    }

    /**
     * This returns the Boolean object as it is, so the result may be null and must not be used in
     * a condition without a null check.
     */
    public Boolean isEnableCamera() {
        return enableCamera;
    }

    /**
     * This getter is named isMicEnable but reads the enableMic field; its matching setter is
     * setEnableMic.
     */
    public Boolean isMicEnable() {
        return enableMic;
    }

    public Boolean isRaiseHanded() {
        return raiseHanded;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public void setEnableCamera(Boolean enableCamera) {
        this.enableCamera = enableCamera;
    }

    public void setEnableMic(Boolean enableMic) {
        this.enableMic = enableMic;
    }

    public void setEventData(String eventData) {
        this.eventData = eventData;
    }

    public void setInConferenceId(String inConferenceId) {
        this.inConferenceId = inConferenceId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNicknameChanged(Integer nicknameChanged) {
        this.nicknameChanged = nicknameChanged;
    }

    public void setRaiseHanded(Boolean raiseHanded) {
        this.raiseHanded = raiseHanded;
    }

    public void setShareState(Integer shareState) {
        this.shareState = shareState;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    @Override
    public String toString()  {
        StringBuilder sb = new StringBuilder();
        sb.append("class UserStatusReq {").append(System.getProperty("line.separator"));
        // siteId and nicknameChanged are not written out. The Boolean and Integer fields are
        // passed to toIndentedString without the Object cast used for the strings.
        sb.append("    conferenceId: ").append(ToStringHelper.toIndentedString((Object) conferenceId)).append(System.getProperty("line.separator"))
                .append("    inConferenceId: ").append(ToStringHelper.toIndentedString((Object) inConferenceId)).append(System.getProperty("line.separator"))
                .append("    eventData: ").append(ToStringHelper.toIndentedString((Object) eventData)).append(System.getProperty("line.separator"))
                .append("    nickname: ").append(ToStringHelper.toIndentedString((Object) nickname)).append(System.getProperty("line.separator"))
                .append("    enableCamera: ").append(ToStringHelper.toIndentedString(enableCamera)).append(System.getProperty("line.separator"))
                .append("    enableMic: ").append(ToStringHelper.toIndentedString(enableMic)).append(System.getProperty("line.separator"))
                .append("    raiseHanded: ").append(ToStringHelper.toIndentedString(raiseHanded)).append(System.getProperty("line.separator"))
                .append("    shareState: ").append(ToStringHelper.toIndentedString(shareState)).append(System.getProperty("line.separator"))
                .append("    state: ").append(ToStringHelper.toIndentedString(state)).append(System.getProperty("line.separator"));
        sb.append("}");

        return sb.toString();
    }
}
