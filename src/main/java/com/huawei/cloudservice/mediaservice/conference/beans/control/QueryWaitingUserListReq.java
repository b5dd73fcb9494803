/*
 * Paged request for the waiting list, holding a cursor and an int page size that reads 0 when
 * never set; it extends no base class.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.control;

public class QueryWaitingUserListReq {
    /**
     * 分页游标
     */
    public String cursor;

    /**
     * 分页大小
     */
    public int pageSize;

    public String getCursor() {
        return cursor;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
