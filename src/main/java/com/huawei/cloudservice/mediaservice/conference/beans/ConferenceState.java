/*
 * Defines integer conference state codes 0 to 3; DEFOULT equals the default value of an unset int
 * field.
 */
package com.huawei.cloudservice.mediaservice.conference.beans;

public class ConferenceState {
    public static final int DEFOULT=0;
    /**
     * 会议开始
     */
    public static final int START=1;
    /**
     * 会议结束
     */
    public static final int END=2;
    /**
     * 会议取消
     */
    public static final int CANCELED=3;

}
