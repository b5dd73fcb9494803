/*
 * Paging request for a conference list with a cursor, a page size, an onlyCreated flag and an
 * optional start-time window. The fields start as cursor null, pageSize 100 and onlyCreated false.
 */
package com.huawei.cloudservice.uconference.beans.manage;

import com.huawei.cloudservice.uconference.beans.base.ReqBean;

public class QueryConferenceListReq extends ReqBean {
    public Integer cursor = null;
    
    public Integer pageSize = 100;
    
    public boolean onlyCreated = false;
    
    public Long startTimeFrom;
    
    public Long startTimeTo;

    public Integer getCursor() {
        return cursor;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public Long getStartTimeFrom() {
        return startTimeFrom;
    }

    public Long getStartTimeTo() {
        return startTimeTo;
    }

    public boolean isOnlyCreated() {
        return onlyCreated;
    }

    /**
     * Passing a literal null to setCursor does not compile, because it matches both the Integer
     * and String overloads; cast it to pick one.
     */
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
     * cursor设置
     * 
     * @param cursor :
     *            String
     * @throws Exception
     * 
     */
    public void setCursor(String cursor) throws Exception {
        // Parses with Integer.valueOf, so "20" gives 20, while null, "", " 20" or "2x" raise
        // NumberFormatException. That exception is rethrown with the fixed message "cursor is
        // invalid." and without its cause, and the previous cursor is kept.
        try {
            this.cursor = Integer.valueOf(cursor);
        } catch (NumberFormatException e) {
            throw new NumberFormatException("cursor is invalid.");
            
        }
        
    }
    
}
