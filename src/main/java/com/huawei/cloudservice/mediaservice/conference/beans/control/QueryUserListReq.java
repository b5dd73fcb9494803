/*
 * Paged request for the current member list, holding the conference ids plus a cursor and a page
 * size. It extends no base class and has only getters and void setters.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.control;

import unnamed.ToStringHelper;

/**
 * 查询在会成员列表请求
 *
 */
public class QueryUserListReq {

    public String conferenceId = null;

    public String inConferenceId = null;

    /**
     * cursor and pageSize start null; because pageSize is boxed, an unset value can be told apart
     * from zero, and unboxing an unset value throws.
     */
    public String cursor;

    public Integer pageSize;
    public String getConferenceId() {
        return conferenceId;
    }

    public String getCursor() {
        return cursor;
    }

    public String getInConferenceId() {
        return inConferenceId;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public void setInConferenceId(String inConferenceId) {
        this.inConferenceId = inConferenceId;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String toString() {
        String acc = "class QueryUserListReq {" + System.getProperty("line.separator");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
        acc += "    conferenceId: " + ToStringHelper.toIndentedString((Object) conferenceId) + System.getProperty("line.separator");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        acc += "    inConferenceId: " + ToStringHelper.toIndentedString((Object) inConferenceId) + System.getProperty("line.separator");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        acc += "}";//$NON-NLS-1$
        return acc;
    }
}
