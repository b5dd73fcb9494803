/*
 * Request to lock or unlock a conference, carrying the conference and in-conference ids, optional
 * event data and a Boolean lock flag. Values are written through void setters or through fluent
 * methods that return this, and read through getters. toString lists all four fields, one per
 * line.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.control;

import unnamed.ToStringHelper;

/**
 * 锁定会议请求
 *
 */
public class LockConfReq extends BaseReq {

    /**
     * conferenceId, inConferenceId and eventData all start null; nothing here requires them to be
     * set.
     */
    public String conferenceId = null;

    public String inConferenceId = null;

    public String eventData = null;

    /**
     * 是否锁定会议，true：锁定；false：解锁；
     */
    public Boolean lock = null;

    public LockConfReq conferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
        return this;
    }

    public LockConfReq eventData(String eventAddInfo) {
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

    public LockConfReq inConferenceId(String inConferenceId) {
        this.inConferenceId = inConferenceId;
        return this;
    }

    /**
     * Returns the boxed flag as stored: true, false or null when never set, and unboxing a null
     * result into a boolean throws NullPointerException.
     */
    public Boolean isLock() {
        return lock;
    }

    /**
     * Fluent setter; new LockConfReq().conferenceId("c").lock(true) autoboxes true into the
     * Boolean field and returns the same request.
     */
    public LockConfReq lock(Boolean lock) {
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

    @Override
    public String toString() {
        String acc = "class LockConfReq {" + System.getProperty("line.separator");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
        acc += "    conferenceId: " + ToStringHelper.toIndentedString((Object) conferenceId) + System.getProperty("line.separator");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        acc += "    inConferenceId: " + ToStringHelper.toIndentedString((Object) inConferenceId) + System.getProperty("line.separator");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        acc += "    eventData: " + ToStringHelper.toIndentedString((Object) eventData) + System.getProperty("line.separator");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
        // lock is passed to the helper without the Object cast used for the String fields.
        acc += "    lock: " + ToStringHelper.toIndentedString(lock) + System.getProperty("line.separator");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
        acc += "}";//$NON-NLS-1$
        return acc;
    }
}
