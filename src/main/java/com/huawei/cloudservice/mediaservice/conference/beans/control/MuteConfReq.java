/*
 * Request to change microphone state in a conference. enableMic gives the desired state,
 * targetUserId makes it an action on another member when set, and allowed carries the reply to an
 * unmute application. Unlike the neighbouring control requests, it has only getters and void
 * setters and no fluent methods. toString lists all six fields.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.control;

import unnamed.ToStringHelper;

public class MuteConfReq extends BaseReq {

    /**
     * conferenceId, inConferenceId and eventData start null, like the three Boolean and String
     * fields below.
     */
    public String conferenceId = null;

    public String inConferenceId = null;

    public String eventData = null;

    /**
     * 是否主动开启麦克风，true为不静音，false为静音。
     */
    public Boolean enableMic = null;

    /**
     * 提供此参数时，代表用户请求主席代指定成员操作
     */
    public String targetUserId = null;

    /**
     * 非主席申请解静音时需提供此参数
     * <p>
     * 由主席选择是否批准此值 userId的用户发起的解静音申请
     */
    public Boolean allowed = null;

    public String getConferenceId() {
        return conferenceId;
    }

    public String getEventData() {
        return eventData;
    }

    public String getInConferenceId() {
        return inConferenceId;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    /**
     * Returns the boxed value as stored; null means allowed was never set, and unboxing that null
     * throws NullPointerException.
     */
    public Boolean isAllowed() {
        return allowed;
    }

    /**
     * Same null handling as isAllowed: an unset enableMic comes back as null, not false.
     */
    public Boolean isEnableMic() {
        return enableMic;
    }

    public void setAllowed(Boolean allowed) {
        this.allowed = allowed;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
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

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    @Override
    public String toString() {
        // Builds one line per field with the platform line separator; the Boolean fields are
        // passed without an Object cast.
        String acc = "class MuteConfReq {" + System.getProperty("line.separator");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
        acc += "    conferenceId: " + ToStringHelper.toIndentedString((Object) conferenceId) + System.getProperty("line.separator");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        acc += "    inConferenceId: " + ToStringHelper.toIndentedString((Object) inConferenceId) + System.getProperty("line.separator");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        acc += "    eventData: " + ToStringHelper.toIndentedString((Object) eventData) + System.getProperty("line.separator");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
        acc += "    muted: " + ToStringHelper.toIndentedString(enableMic) + System.getProperty("line.separator");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
        acc += "    targetUserId: " + ToStringHelper.toIndentedString((Object) targetUserId) + System.getProperty("line.separator");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
        acc += "    allowed: " + ToStringHelper.toIndentedString(allowed) + System.getProperty("line.separator");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
        acc += "}";//$NON-NLS-1$
        return acc;
    }
}
