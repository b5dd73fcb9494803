/*
 * Request to lock or unlock the screen of one target user in a conference. It carries the same id
 * and event data fields as the other control requests here, plus a Boolean lock flag and a target
 * user id. Each field has a getter, a void setter and a fluent setter that returns this. toString
 * lists all five fields through ToStringHelper.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.control;

import unnamed.ToStringHelper;

public class LockScreenReq extends BaseReq {

    /**
     * All five fields start null, and nothing in this class enforces that any of them is set.
     */
    public String conferenceId = null;

    public String inConferenceId = null;

    public String eventData = null;

    /**
     * 是否锁定，true：锁定；false：解锁；
     */
    public Boolean lock = null;

    /**
     * 目标用户ID
     */
    public String targetUserId = null;

    public LockScreenReq conferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
        return this;
    }

    public LockScreenReq eventData(String eventAddInfo) {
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

    public LockScreenReq inConferenceId(String inConferenceId) {
        this.inConferenceId = inConferenceId;
        return this;
    }

    /**
     * Returns the boxed flag unchanged, so callers must handle null before unboxing it.
     */
    public Boolean isLock() {
        return lock;
    }

    public LockScreenReq lock(Boolean lock) {
        this.lock = lock;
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

    public void setLock(Boolean lock) {
        this.lock = lock;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    /**
     * Fluent setter, e.g. new LockScreenReq().targetUserId("u").lock(false) names the user and
     * requests an unlock in one expression.
     */
    public LockScreenReq targetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
        return this;
    }

    @Override
    public String toString() {
        // Writes one line per field, each ending with the platform line separator, then a closing
        // brace.
        String acc = "class LockScreenReq {" + System.getProperty("line.separator");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
        acc += "    conferenceId: " + ToStringHelper.toIndentedString((Object) conferenceId) + System.getProperty("line.separator");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        acc += "    inConferenceId: " + ToStringHelper.toIndentedString((Object) inConferenceId) + System.getProperty("line.separator");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        acc += "    eventData: " + ToStringHelper.toIndentedString((Object) eventData) + System.getProperty("line.separator");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
        acc += "    lock: " + ToStringHelper.toIndentedString(lock) + System.getProperty("line.separator");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
        acc += "    targetUserId: " + ToStringHelper.toIndentedString((Object) targetUserId) + System.getProperty("line.separator");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
        acc += "}";//$NON-NLS-1$
        return acc;
    }
}
