/*
 * Carries a report of one user's state in a conference, added to whatever BaseReq provides. The
 * report holds the conference id, the in-conference id and event data. It also holds a nickname,
 * camera and microphone flags, a raised-hand flag, a general state code and a share state. Each
 * status field uses a wrapper type and starts as null, so a request can tell "not given" apart
 * from false or zero. Each field has a getter and a setter, and toString lists every field one per
 * line.
 */
package com.huawei.cloudservice.uconference.beans.control;

import unnamed.ToStringHelper;

public class UserStatusReq extends BaseReq
{
    // 会议ID
    public String conferenceId = null;

    public String inConferenceId = null;

    public String eventData = null;

    // 用户昵称
    public String nickname = null;

    /**
     * Boxed so that null can mean the camera flag was not sent; unboxing a null here into a
     * boolean throws a NullPointerException.
     */
    public Boolean enableCamera = null;

    /**
     * Read back through isMuted, which returns this same field, and written through setEnableMic.
     */
    public Boolean enableMic = null;

    // 举手
    public Boolean raiseHanded = null;

    // 用户状态
    public Integer state = null;

    // 共享状态
    public Integer shareState = null;

    public String getConferenceId()
    {
        return conferenceId;
    }

    public String getEventData()
    {
        return eventData;
    }

    public String getInConferenceId()
    {
        return inConferenceId;
    }

    public String getNickname()
    {
        return nickname;
    }

    public Integer getShareState()
    {
        return shareState;
    }

    public Integer getState()
    {
        return state;
    }

    public Boolean isEnableCamera()
    {
        return enableCamera;
    }

    /**
     * Returns the enableMic field as is, so the result is null, true or false exactly as last set
     * by setEnableMic or a direct write.
     */
    public Boolean isMuted()
    {
        return enableMic;
    }

    public Boolean isRaiseHanded()
    {
        return raiseHanded;
    }

    public void setConferenceId(String conferenceId)
    {
        this.conferenceId = conferenceId;
    }

    /**
     * Each setter stores the wrapper unchanged, so passing null clears a previously given value
     * back to "not given".
     */
    public void setEnableCamera(Boolean enableCamera)
    {
        this.enableCamera = enableCamera;
    }

    public void setEnableMic(Boolean enableMic)
    {
        this.enableMic = enableMic;
    }

    public void setEventData(String eventData)
    {
        this.eventData = eventData;
    }

    public void setInConferenceId(String inConferenceId)
    {
        this.inConferenceId = inConferenceId;
    }

    public void setNickname(String nickname)
    {
        this.nickname = nickname;
    }

    public void setRaiseHanded(Boolean raiseHanded)
    {
        this.raiseHanded = raiseHanded;
    }

    public void setShareState(Integer shareState)
    {
        this.shareState = shareState;
    }

    public void setState(Integer state)
    {
        this.state = state;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("class UserStatusReq {").append(System.getProperty("line.separator"));
        // Null wrapper values are passed to ToStringHelper.toIndentedString unchanged, so how a
        // missing field looks in the text depends on that helper.
        sb.append("    conferenceId: ").append(ToStringHelper.toIndentedString(conferenceId)).append(System.getProperty("line.separator"));
        sb.append("    inConferenceId: ").append(ToStringHelper.toIndentedString(inConferenceId))
            .append(System.getProperty("line.separator"));
        sb.append("    eventData: ").append(ToStringHelper.toIndentedString(eventData)).append(System.getProperty("line.separator"));
        sb.append("    nickname: ").append(ToStringHelper.toIndentedString(nickname)).append(System.getProperty("line.separator"));
        sb.append("    enableCamera: ").append(ToStringHelper.toIndentedString(enableCamera))
            .append(System.getProperty("line.separator"));
        sb.append("    enableMic: ").append(ToStringHelper.toIndentedString(enableMic)).append(System.getProperty("line.separator"));
        sb.append("    raiseHanded: ").append(ToStringHelper.toIndentedString(raiseHanded)).append(System.getProperty("line.separator"));
        sb.append("    shareState: ").append(ToStringHelper.toIndentedString(shareState)).append(System.getProperty("line.separator"));
        // state is printed after shareState, the reverse of their declaration order, so anything
        // reading this text should match fields by label rather than by position.
        sb.append("    state: ").append(ToStringHelper.toIndentedString(state)).append(System.getProperty("line.separator"));

        sb.append("}");
        return sb.toString();
    }
}
