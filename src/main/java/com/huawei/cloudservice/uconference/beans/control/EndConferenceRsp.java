/*
 * Response to ending a conference that adds end time, duration and access count as primitives to
 * the BaseCtrlRsp code and message, with plain getters and setters.
 */
package com.huawei.cloudservice.uconference.beans.control;

import com.huawei.cloudservice.mediaservice.conference.beans.control.BaseCtrlRsp;

/**
 * 结束会议
 */
public class EndConferenceRsp extends BaseCtrlRsp {
    /**
     * 会议结束时间
     */
    public long endTime;

    /**
     * 会议时长
     */
    public int duration;

    /**
     * 参会人数
     */
    public int accessNum;

    /**
     * Primitive fields default to 0, so an unset count cannot be told apart from zero.
     */
    public int getAccessNum() {
        return this.accessNum;
    }

    public int getDuration() {
        return this.duration;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public void setAccessNum(int accessNum) {
        this.accessNum = accessNum;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
