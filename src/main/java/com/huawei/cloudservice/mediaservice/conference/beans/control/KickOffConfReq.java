/*
 * Request to remove a participant from a conference, naming the conference, the in-conference id,
 * optional event data and the id of the user to remove. Each field can be set either by a void
 * setter or by a fluent method that returns this for chaining. toString renders all four fields,
 * one per line, through ToStringHelper.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.control;

import unnamed.ToStringHelper;

/**
 * 踢出用户
 *
 */
public class KickOffConfReq extends BaseReq {

    /**
     * All four fields start null, and nothing in this class checks that any of them is set before
     * the request is used.
     */
    public String conferenceId = null;
    public String inConferenceId = null;
    public String eventData = null;
    /**
     * 被踢出的用户ID
     */
    public String targetUserId = null;

    public KickOffConfReq conferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
        return this;
    }

    /**
     * The parameter is named eventAddInfo but its value is stored in eventData; setEventData does
     * the same.
     */
    public KickOffConfReq eventData(String eventAddInfo) {
        this.eventData = eventAddInfo;
        return this;
    }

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

    public KickOffConfReq inConferenceId(String inConferenceId) {
        this.inConferenceId = inConferenceId;
        return this;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public void setEventData(String eventAddInfo) {
        this.eventData = eventAddInfo;
    }

    public void setInConferenceId(String inConferenceId) {
        this.inConferenceId = inConferenceId;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    /**
     * Fluent form of setTargetUserId, e.g. new
     * KickOffConfReq().conferenceId("c").targetUserId("u") fills both fields and returns the same
     * object.
     */
    public KickOffConfReq targetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
        return this;
    }

    @Override
    public String toString() {
        // Each String is cast to Object before it is passed to ToStringHelper.toIndentedString,
        // which fixes at compile time which signature is called; null fields go through the helper
        // as well.
        String acc = "class KickOffConfReq {" + System.getProperty("line.separator");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
        acc += "    conferenceId: " + ToStringHelper.toIndentedString((Object) conferenceId) + System.getProperty("line.separator");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        acc += "    inConferenceId: " + ToStringHelper.toIndentedString((Object) inConferenceId) + System.getProperty("line.separator");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        acc += "    eventData: " + ToStringHelper.toIndentedString((Object) eventData) + System.getProperty("line.separator");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
        acc += "    targetUserId: " + ToStringHelper.toIndentedString((Object) targetUserId) + System.getProperty("line.separator");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
        acc += "}";//$NON-NLS-1$
        return acc;
    }
}
