/*
 * Paged request for a list of conferences. The page starts at an integer cursor and can be limited
 * to a start-time window and to conferences the caller created. pageSize starts at 100,
 * onlyCreated starts false, and the cursor and both time bounds start null.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.manage;

import com.huawei.cloudservice.mediaservice.conference.beans.control.BaseReq;

public class QueryConferenceListReq extends BaseReq {
    public Integer cursor;
    /**
     * A boxed value, so setPageSize(null) clears it instead of falling back to 100.
     */
    public Integer pageSize = Integer.valueOf(100);
    /**
     * Nullable bounds. A null value leaves that side of the window unset in this object.
     */
    public Long startTimeFrom;
    public Long startTimeTo;
    public boolean onlyCreated = false;

    public Integer getCursor() {
        return this.cursor;
    }

    public Integer getPageSize() {
        return this.pageSize;
    }

    public Long getStartTimeFrom() {
        return this.startTimeFrom;
    }

    public Long getStartTimeTo() {
        return this.startTimeTo;
    }

    public boolean isOnlyCreated() {
        return this.onlyCreated;
    }

    public void setCursor(Integer cursor) {
        this.cursor = cursor;
    }

    public void setOnlyCreated(boolean onlyCreated) {
        this.onlyCreated = onlyCreated;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setStartTimeFrom(Long startTimeFrom) {
        this.startTimeFrom = startTimeFrom;
    }

    public void setStartTimeTo(Long startTimeTo) {
        this.startTimeTo = startTimeTo;
    }

    /**
     * Overload that parses text into the cursor. For example, "42" stores 42. Input such as "4x",
     * or null, throws NumberFormatException with the message "cursor is invalid." and leaves the
     * previous cursor unchanged, because the assignment never runs.
     */
    public void setCursor(String cursor) throws Exception {
        try {
            this.cursor = Integer.valueOf(cursor);
        } catch (NumberFormatException e) {
            throw new NumberFormatException("cursor is invalid.");
        }
    }
}
