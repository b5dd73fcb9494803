package com.huawei.cloudservice.uconference.beans;

/**
 * 会议类型
 */

public class ConfType {

    /** 预约会议 */
    public static final int CONFERENCE_TYPE_APPOINTMENT = 0;

    /** 即刻会议 */
    public static final int CONFERENCE_TYPE_AT_NOW = 1;
}
